#!/usr/bin/env bash
# Links src/main/res + the res/ of every unpacked AAR into one resources APK
# (target/resources.ap_) and generates R.java for the app package and for
# every library package (what AGP does), then writes the test_config.properties
# that Robolectric reads (as Gradle's includeAndroidResources does).
#
# usage: tools/gen-r.sh BASEDIR BUILD_DIR ANDROID_JAR APP_PACKAGE
#   env AAPT=aapt (Debian's, default) or AAPT=/path/to/aapt2 (aapt2 from the
#   com.android.tools.build:aapt2 jar)
set -euo pipefail
BASE=$1; OUT=$2; ANDROID_JAR=$3; APP_PKG=$4
AAPT=${AAPT:-aapt}
AARS=$OUT/aar
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
STAMP=$OUT/resources.stamp

# up to date? (nothing under res/, the manifest, the unpacked AARs or tools/ is newer)
if [[ -f $STAMP && -f $APK ]] && [[ -z "$(find "$RES" "$MANIFEST" "$AARS" "$BASE/tools" -newer "$STAMP" -print -quit 2>/dev/null)" ]]; then
  echo "gen-r: up to date"; exit 0
fi

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

lib_res=(); aar_dirs=()
for d in "$AARS"/main/* "$AARS"/test/*; do
  [[ -d $d ]] || continue
  aar_dirs+=("$d")
  if [[ -d $d/res ]] && [[ -n "$(ls -A "$d/res")" ]]; then lib_res+=("$d/res"); fi
done

rm -rf "$GEN"; mkdir -p "$GEN"
start=$(date +%s)
if [[ $(basename "$AAPT") == aapt2* ]]; then
  [[ -x $AAPT ]] || chmod +x "$AAPT"
  # aapt2: compile each res dir to a flat zip, then link (libraries as overlays)
  FLAT=$OUT/aapt2-flat; rm -rf "$FLAT"; mkdir -p "$FLAT"
  "$AAPT" compile --dir "$RES" -o "$FLAT/app.zip"
  i=0; overlays=()
  for r in "${lib_res[@]}"; do
    i=$((i+1)); "$AAPT" compile --dir "$r" -o "$FLAT/lib$i.zip"; overlays+=(-R "$FLAT/lib$i.zip")
  done
  args=(link -o "$APK" -I "$ANDROID_JAR" --manifest "$MANIFEST" --java "$GEN"
        --auto-add-overlay --no-version-vectors --output-text-symbols "$OUT/R.txt")
  [[ -d $ASSETS ]] && args+=(-A "$ASSETS")
  # libraries first, the app last: later overlays win
  "$AAPT" "${args[@]}" "${overlays[@]}" "$FLAT/app.zip"
else
  # Debian's aapt (v1): rewrite aapt2-only syntax in the libraries' res first;
  # the first -S wins, so the app's res comes first
  # (the app's res too: it is written for aapt2's rules; errors name the copy
  # target/aapt1-res/000-main/... for src/main/res/...)
  mapfile -t compat < <(FRAMEWORK_RES=$ANDROID_JAR python3 "$(dirname "$0")/aapt1-compat.py" "$OUT/aapt1-res" "$RES" "${lib_res[@]}")
  sargs=(); for r in "${compat[@]}"; do sargs+=(-S "$r"); done
  args=(package -f -m -J "$GEN" -M "$MANIFEST" -I "$ANDROID_JAR" -F "$APK"
        --auto-add-overlay --no-version-vectors --output-text-symbols "$OUT")
  [[ -d $ASSETS ]] && args+=(-A "$ASSETS")
  "$AAPT" "${args[@]}" "${sargs[@]}"
fi
echo "gen-r: app + ${#lib_res[@]} library res dirs linked in $(( $(date +%s) - start ))s with $AAPT"
# the libraries' R classes: each library's own R.txt symbols, with the linked ids
python3 "$(dirname "$0")/gen-lib-r.py" "$OUT/R.txt" "$GEN" "$APP_PKG" "${aar_dirs[@]}"

# Robolectric's build-system API: com/android/tools/test_config.properties on the test class path
cfg=$OUT/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
touch "$STAMP"
