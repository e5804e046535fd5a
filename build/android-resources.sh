#!/usr/bin/env bash
# Run by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts
# their classes on the class paths and makes R and the resource package with Debian's aapt.
# Usage: android-resources.sh TARGET_DIR AAR_DIR R_DIR
set -euo pipefail
t=$1 aars=$2 rdir=$3
mkdir -p "$t/classes" "$t/test-classes" "$rdir"
res=() pkgs=""
for a in "$aars"/main/*/*.aar "$aars"/test/*/*.aar; do
  [ -f "$a" ] || continue
  d=$(dirname "$a")
  unzip -qo "$a" -d "$d"
  case "$a" in "$aars"/test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [ "$out" = "$t/classes" ] && [ -d "$d/res" ] || continue
  # aapt v1 wants <item type="id" name=".."/> where newer libraries write <id name=".."/>.
  { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's#<id name=\("[^"]*"\)[^>]*>#<item type="id" name=\1/>#g'
  res+=(-S "$d/res")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -A src/main/assets --extra-packages "${pkgs#:}" -J "$rdir" -F "$t/resources.ap_"
