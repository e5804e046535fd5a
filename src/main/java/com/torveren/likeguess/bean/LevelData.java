/*
 * Moves one level's fields between screens either by Java serialization or by Parcel; the Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.torveren.likeguess.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One level: its number (id, from 1), the answer, the candidate characters (choice) and the
 * picture's asset path. Serializable for the level pages' bundles, Parcelable for the game
 * screen's "curLevel" extra.
 */
public class LevelData implements Serializable, Parcelable {

    /**
     * Fixed so serialized forms are matched by this number rather than by a computed one.
     */
    private static final long serialVersionUID = 1L;

    public int id;
    public String answer;
    public boolean locked;
    public String choice;
    public String imgPath;
    public String explanation;
    public String fromType;

    public LevelData() {
    }

    protected LevelData(Parcel in) {
        id = in.readInt();
        answer = in.readString();
        // locked travels as an int, 1 or 0; any nonzero value reads back as true.
        locked = in.readInt() != 0;
        choice = in.readString();
        imgPath = in.readString();
        explanation = in.readString();
        fromType = in.readString();
    }

    /**
     * Sets the same field as choice, the candidate characters, under another name.
     */
    public void setOptions(String options) {
        this.choice = options;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor; a new field has to be written and read at
        // the same place in both.
        dest.writeInt(id);
        dest.writeString(answer);
        dest.writeInt(locked ? 1 : 0);
        dest.writeString(choice);
        dest.writeString(imgPath);
        dest.writeString(explanation);
        dest.writeString(fromType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LevelData> CREATOR = new Creator<LevelData>() {
        @Override
        public LevelData createFromParcel(Parcel in) {
            return new LevelData(in);
        }

        @Override
        public LevelData[] newArray(int size) {
            return new LevelData[size];
        }
    };
}
