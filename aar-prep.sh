#!/usr/bin/env bash
# Usage: aar-prep.sh <target dir> <R package of the app code>. Run by exec-maven-plugin in generate-sources.
# Makes the AARs listed in target/aar/{main,test}.txt usable by kotlinc, javac and Robolectric:
#  - classes.jar (+ libs/*.jar) unpacked into target/classes (main) or target/test-classes (test)
#  - R.java for the app and every AAR that has R symbols, and target/resources.ap_, by Debian's aapt (API 29)
#  - target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=$(realpath "$1"); PKG=$2; B=$(cd "$(dirname "$0")" && pwd)
MAN=$B/src/main/AndroidManifest.xml; RES=$B/src/main/res; ASSETS=$B/src/main/assets
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
KEY=$( { cat "$T"/aar/main.txt "$T"/aar/test.txt; md5sum "$0"; { find "$MAN" "$RES" "$ASSETS" -type f -printf "%p %T@\n" 2>/dev/null || true; } | sort; } | md5sum)
if [ "$(cat "$T/aar/.key" 2>/dev/null)" = "$KEY" ] && [ -f "$T/resources.ap_" ]; then exit 0; fi
U=$T/aar/unpacked; rm -rf "$U" "$T/generated-sources/r" "$T/assets"
mkdir -p "$U" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/assets"
if [ -d "$ASSETS" ]; then cp -r "$ASSETS"/. "$T/assets/"; fi
S=(); P=("$PKG")   # the app code's R package (the manifest package needs a dot, so it may differ)
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  while read -r name aar; do
    d=$U/$name; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
    if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets"/. "$T/assets/"; fi
    # an R class only for libraries whose R.txt lists symbols (the others never reference their R)
    if [ -s "$d/R.txt" ]; then P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  done < <(awk -F: '/\.aar$/ {gsub(/^ +/, "", $1); print $1 "_" $2, $NF}' "$T/aar/$scope.txt")
  rm -f "$out/META-INF/MANIFEST.MF"
done
# aapt (v1) cannot parse <id name=.../> (aapt2 syntax) and does not know API 30+ attributes such as android:lStar
find "$U" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
if [ -d "$RES" ]; then S=(-S "$RES" "${S[@]}"); fi   # the app may have no res folder of its own
aapt package -f -m --auto-add-overlay -M "$MAN" "${S[@]}" -A "$T/assets" -I "$FW" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAN
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=$PKG
PROPS
echo "$KEY" > "$T/aar/.key"
