#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after copy-dependencies (initialize) has copied the
# AAR files to target/aar-files/main (app) and target/aar-files/test (androidx.test:monitor).
# Each AAR is unzipped to target/aars/<name>/ (classes.jar, libs/, res/, AndroidManifest.xml).
#  1. copies every AAR's classes (classes.jar + libs/*.jar) into target/classes, so javac and
#     surefire see them (Maven itself puts no AAR on a class path);
#  2. copies test AARs' classes (androidx.test:monitor) into target/test-aar-classes (surefire
#     additionalClasspathElements);
#  3. runs aapt over the app's res + every AAR's res: R.java for the app and for every library
#     package (--extra-packages), and the binary resource apk Robolectric loads.
set -euo pipefail
BASEDIR="$1"; TARGET="$2"; FRAMEWORK_RES="$3"
APP_PKG=com.braredex.melbourne
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
GEN="$TARGET/generated-sources/r"
CLASSES="$TARGET/classes"
TEST_CLASSES="$TARGET/test-aar-classes"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

extract_classes() { # $1 = aar dir, $2 = output dir
  local d="$1" out="$2" j
  mkdir -p "$out"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$out"
  done
}

mkdir -p "$CLASSES" "$TEST_CLASSES"
rm -rf "$TARGET/aars" "$TARGET/test-aars"
for kind in main test; do
  out="$TARGET/aars"; [ "$kind" = test ] && out="$TARGET/test-aars"
  mkdir -p "$out"
  for a in "$TARGET/aar-files/$kind"/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar)
    unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "$out/$n" 2>/dev/null || true
  done
done
res_args=()
pkgs=()
for d in "$TARGET"/aars/*/; do
  d="${d%/}"
  extract_classes "$d" "$CLASSES"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
done
for d in "$TARGET"/test-aars/*/; do
  [ -d "$d" ] && extract_classes "${d%/}" "$TEST_CLASSES"
done
rm -f "$CLASSES/META-INF/MANIFEST.MF" "$TEST_CLASSES/META-INF/MANIFEST.MF"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
assets=()
[ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
set -x
aapt package -f -m \
  -M "$MANIFEST" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_" \
  --auto-add-overlay \
  --extra-packages "$extra"
