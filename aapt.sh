#!/usr/bin/env bash
# Unpacks each AAR's classes onto the class path and links all resources with aapt into the R classes
# (the app's, cm_utils', the camera library's with its ButterKnife R2 copy, and every AAR's) and a resource APK.
set -euo pipefail
target=$1; base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S "$base/src/main/res"); pkgs=(com.talvetor.cm_utils com.cjt2325.cameralibrary)
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}; rm -rf "$aar"; mkdir -p "$aar"; (cd "$aar" && unzip -qo "$file")
  [ -f "$aar/classes.jar" ] && (cd "$target/classes" && unzip -qo "$aar/classes.jar" -x 'META-INF/*')
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
r="$target/generated-sources/r/com/cjt2325/cameralibrary"
sed 's/^public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
P
