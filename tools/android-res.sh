#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build dir>
#  - unzips every AAR copied by maven-dependency-plugin and explodes its classes.jar (+ libs/*.jar):
#      compile/runtime-scope AARs -> target/classes (so javac, kotlinc and surefire all see them)
#      test-scope AARs (androidx.test:monitor, ...) -> target/aar-runtime-classes (surefire only)
#  - runs aapt v1 over the app res + res of every AAR except androidx.* ones (classes only), generates R.java for the app
#    package and (--extra-packages) for every library package, and builds target/resources.ap_
#  - writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
BASE=$1
OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
AARS=$OUT/aars
TEST_AARS=$OUT/test-aars
CLASSES=$OUT/classes
RUNTIME=$OUT/aar-runtime-classes
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
CFG=$OUT/generated-test-resources/robolectric/com/android/tools

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$CLASSES" "$RUNTIME" "$GEN" "$CFG"

explode() { # <jar> <dest dir>
  unzip -qo "$1" -d "$2"
}

# unzip each copied <root>/g/r/o/u/p/artifact/version/artifact-version.aar into a sibling dir
# "artifact-version/" (only when the .aar is newer) and print those dirs
aar_dirs() { # <root>
  [ -d "$1" ] || return 0
  find "$1" -name '*.aar' | sort | while read -r f; do
    d=${f%.aar}
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; touch "$d"; fi
    echo "$d"
  done
}

res_args=()
pkgs=()
app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)

while read -r d; do
  [ -n "$d" ] || continue
  rel=${d#"$AARS"/}
  case "$rel" in
    androidx/*) dest=$CLASSES; with_res=0 ;;   # classes only, their resources are NOT merged
    *)          dest=$CLASSES; with_res=1 ;;
  esac
  [ -f "$d/classes.jar" ] && explode "$d/classes.jar" "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && explode "$j" "$dest"; done
  if [ $with_res = 1 ] && [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res_args+=(-S "$d/res")
  fi
  # an R class for the library's package is needed when its code reads <pkg>.R.* (androidx.core.R too:
  # its fields have the same names as support-compat 28's resources, so the merged table covers them)
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ] && [ -f "$d/classes.jar" ] \
     && { unzip -p "$d/classes.jar" '*.class' 2>/dev/null || true; } | grep -aq "${p//.//}/R\\\$"; then
    pkgs+=("$p")
  fi   # ({ ... || true; }: with pipefail, grep -q closing the pipe early would make unzip "fail")
done < <(aar_dirs "$AARS")

while read -r d; do
  [ -n "$d" ] || continue
  [ -f "$d/classes.jar" ] && explode "$d/classes.jar" "$RUNTIME"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && explode "$j" "$RUNTIME"; done
done < <(aar_dirs "$TEST_AARS")

pkgs+=(com.xinqidian.adcommon)   # the maker's library stand-in in stubs/ reads its own R
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

# app res first (then the stand-in library's res in stubs/): with aapt v1 the first -S wins, later ones are overlays beneath it
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -S "$BASE/src/main/res" -S "$BASE/stubs/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
PROPS
