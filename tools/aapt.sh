#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): unpacks each AAR and puts its classes on
# $target/classes, then has Debian's aapt make R.java for the app, its library packages and the
# AARs' packages, and the binary resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=${1:-$root/target}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $target/classes $target/generated-sources/r $target/test-classes/com/android/tools
res=(-S src/main/res)
packages=com.ellalin.android.componentlib:com.ellalin.android.widget:com.ellalin.barcodescanner
for file in $target/aar/*.aar; do
  aar=$target/aar/$(basename "$file" .aar)/
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
done
for aar in $target/aar/*/; do
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -s "$jar" ] && { unzip -qo "$jar" -x "META-INF/*" -d $target/classes 2>/dev/null || true; }
  done
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    res+=(-S "$aar"res)
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" -J $target/generated-sources/r --extra-packages "$packages" -F $target/resources.ap_
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.ellalin.buyer
PROPS
