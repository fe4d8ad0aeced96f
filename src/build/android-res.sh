#!/usr/bin/env bash
# Android resource step for the Maven build (no Gradle, no Android SDK).
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# has written the ordered lists of AAR and apklib files (main.path, test.path, apklib.path).
#
#  1. unzips every AAR into target/aar/unpacked/NN-name/ and its classes.jar
#     (and libs/*.jar) into target/classes (main AARs) or target/test-classes
#     (test-only AARs), so javac and surefire see them,
#  2. unzips every apklib (sources + res) and puts its sources in target/apklib/src,
#  3. runs Debian's aapt over the app's res/ + every library res/ to produce
#     R.java for the app package and every library package, and a resource
#     APK (resources.arsc + compiled XML + assets) for Robolectric,
#  4. writes com/android/tools/test_config.properties for Robolectric,
#  5. makes the keystore the backend stand-in serves (stubs/hosts names).
set -euo pipefail

BASEDIR=$1          # ${project.basedir}
BUILD=$2            # ${project.build.directory}
APP_PACKAGE=$3      # com.zenlabex.b2c
FRAMEWORK_RES=${4:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs Debian's aapt and $FRAMEWORK_RES:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

AAR_DIR=$BUILD/aar
GEN=$BUILD/generated-sources/aapt
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
APK=$BUILD/app-resources.ap_
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

rm -rf "$AAR_DIR/unpacked" "$GEN" "$BUILD/apklib"
mkdir -p "$AAR_DIR/unpacked" "$GEN" "$CLASSES" "$TEST_CLASSES/com/android/tools" "$BUILD/apklib/src"

# Paths are ':'-separated, in Maven's resolution order (a library before
# its own dependencies), which is also the resource overlay priority we want.
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$AAR_DIR/main.path")
mapfile -t ALL_AARS < <(read_list "$AAR_DIR/test.path")
mapfile -t APKLIBS < <(read_list "$AAR_DIR/apklib.path")

res_args=()
packages=()
n=0
unpack() { # $1 = aar file, $2 = classes destination
  local aar=$1 dest=$2 dir
  n=$((n + 1))
  dir=$(printf '%s/unpacked/%02d-%s' "$AAR_DIR" "$n" "$(basename "$aar" .aar)")
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # META-INF/ is left out; unzip exits 11 when nothing is left to extract.
    excl=(); unzip -Z1 "$jar" 'META-INF/*' >/dev/null 2>&1 && excl=(-x 'META-INF/*')
    rc=0; unzip -qq -o "$jar" -d "$dest" "${excl[@]}" || rc=$?
    if [ "$rc" -ne 0 ] && [ "$rc" -ne 11 ]; then echo "unzip $jar failed: $rc" >&2; exit "$rc"; fi
  done
  if [ "$dest" = "$CLASSES" ]; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    # A library needs its own R class only if it has symbols (R.txt not empty).
    if [ -s "$dir/R.txt" ]; then
      local pkg
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg")
    fi
  fi
}

declare -A is_main=()
for aar in "${MAIN_AARS[@]}"; do is_main[$aar]=1; unpack "$aar" "$CLASSES"; done
for aar in "${ALL_AARS[@]}"; do
  [ -n "${is_main[$aar]:-}" ] || unpack "$aar" "$TEST_CLASSES"
done

# apklibs carry Java sources and res: the sources are compiled with the app.
for lib in "${APKLIBS[@]}"; do
  dir=$BUILD/apklib/$(basename "$lib" .apklib)
  mkdir -p "$dir"
  unzip -q -o "$lib" -d "$dir"
  cp -r "$dir/src/." "$BUILD/apklib/src/"
  # viewpagerindicator's IcsLinearLayout has a private hasDividerBeforeChildAt(int), which
  # android-all (hidden APIs included) declares in LinearLayout too: rename the private one.
  ics=$BUILD/apklib/src/com/viewpagerindicator/IcsLinearLayout.java
  [ -f "$ics" ] && sed -i 's/hasDividerBeforeChildAt(/icsHasDividerBeforeChildAt(/g' "$ics"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra=""
[ "${#packages[@]}" -gt 0 ] && extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
extra_args=()
[ -n "$extra" ] && extra_args=(--extra-packages "$extra")
assets=()
[ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")

# -S: the app's res first; earlier -S dirs win over later ones (overlays).
"$AAPT" package -f -m \
  --auto-add-overlay \
  "${extra_args[@]}" \
  -M "$MANIFEST" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$APK"

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS

# The backend stand-in's certificate, for the host names in stubs/hosts.
KEYSTORE=$BUILD/stub-keystore.jks
if [ ! -f "$KEYSTORE" ] && [ -f "$BASEDIR/stubs/hosts" ]; then
  san=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (c++ ? "," : ""), $i }' "$BASEDIR/stubs/hosts")
  keytool -genkeypair -keystore "$KEYSTORE" -storepass changeit -keypass changeit -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub" -ext "san=$san,ip:127.0.0.1" >/dev/null 2>&1
fi
echo "android-res.sh: $n AARs, ${#APKLIBS[@]} apklibs, R for $APP_PACKAGE + ${extra//:/ }"
