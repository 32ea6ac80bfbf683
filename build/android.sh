#!/usr/bin/env bash
# The Android steps Maven lacks, run by the build at generate-sources:
# aar classes onto the class path, aapt over the app's and every aar's res (R classes and the
# resource apk Robolectric reads), the JNIEncrypt stand-in built with gcc, and Robolectric's config.
set -euo pipefail
base=$1 out=$2 JAVA_HOME=${3:-${JAVA_HOME:-}}
cd "$base"
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/native"

for kind in main test; do
  for file in "$out"/aar-files/$kind/*.aar; do
    dir="$out/aar-$kind/$(basename "$file" .aar)"
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$file" -d "$dir"; }
  done
done
res_args=() packages=()
for aar in "$out"/aar-main/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"; done
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$out"/aar-test/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out/test-classes"
done
# Foreign R classes the code names hold the app's merged ids.
packages+=(ir.tapsell.plus ir.tapsell.sdk com.wang.avi)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.mftqs.tadabbor | paste -sd:)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}" \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"

gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o "$out/native/libJNIEncrypt.so" stubs/jni/*.c

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.mftqs.tadabbor
PROPS
