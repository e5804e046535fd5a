/*
 * Plain data holder for a ranked entry. compareTo orders entries by ascending rank, so sorting
 * puts rank 1 before rank 2.
 */
package app.model;

public class RankedItem implements Comparable<RankedItem> {
    public String title;
    public String choice;
    public String explanation;
    public String answer;//答案
    public int level;
    public int rank;
    public int iconRes;
    public String desc;
    public String value;

    @Override
    public int compareTo(RankedItem rankedItem) {
        return rank - rankedItem.rank;
    }
}
