#!/bin/sh
# Unpacks the AARs that Maven copied to $1/aars: their classes go into $1/classes, their resources
# are handed to Debian's aapt (aapt 1), which writes R for the app and for every library package,
# and the resource APK that Robolectric reads.
set -e
target=$1
base=$(cd "$(dirname "$0")" && pwd)
work=$target/aar-res
# Nothing to do when the resource APK is newer than every input.
if [ -f "$target/resources.ap_" ] && [ -f "$target/test-classes/com/android/tools/test_config.properties" ] && \
  [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$target/aars" "$0" -newer "$target/resources.ap_" 2>/dev/null | head -n 1)" ]; then
  exit 0
fi
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=""
packages="web.beacon.bridge"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    # aapt 1 does not know three aapt2-era forms: <id name=""/>, formats on android: attrs in a
    # styleable, and a forward @id in a layout.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"\s*/>|<attr name="\1"/>|g' \
      -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"\s*/>|<attr name="\1"/>|g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's|="@id/|="@+id/|g' {} +
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
EOF
