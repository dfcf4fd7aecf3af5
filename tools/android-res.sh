#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase initialize) after maven-dependency-plugin:copy-dependencies
# has copied every AAR dependency to target/aar-files/<groupId>.<artifactId>-<version>.aar.
#  0. unzips each AAR to target/aar/<groupId>.<artifactId>-<version>/;
#  1. puts each AAR's classes.jar and libs/*.jar on the class path by extracting them into
#     target/classes (Maven never puts an AAR on a class path itself);
#  2. runs Debian's aapt (framework-res.apk, API 29) over src/main/res plus every AAR's res/ to make
#     R.java for the app and for every library package, and the binary resource table resources.ap_;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads (binary resources).
# AARs of group com.android.support are "classes only": their res/ is not linked (it clashes with
# androidx.core's), their classes only back old libraries (material-calendarview, week-view, picasso).
set -euo pipefail
BASEDIR=$1; TARGET=$2; AAPT=${3:-aapt}; FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
AAR_FILES=$TARGET/aar-files
AARS=$TARGET/aar
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/r
TESTRES=$TARGET/generated-test-resources/android/com/android/tools

command -v "$AAPT" >/dev/null || { echo "android-res.sh: $AAPT not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# 0. unzip each AAR once (again when the .aar is newer than its folder)
AAR_DIRS=()
for f in "$AAR_FILES"/*.aar; do
  [ -f "$f" ] || continue
  d=$AARS/$(basename "$f" .aar)
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$f" -nt "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" 'AndroidManifest.xml' 'classes.jar' 'libs/*' 'res/*' -d "$d" 2>/dev/null || [ -f "$d/AndroidManifest.xml" ]
    # aapt2-era resources that aapt 1 rejects: <id name=".."/>, a format on an android: attr,
    # and @id/x used in a layout before any @+id/x
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
      find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e '
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        s{<attr format="[^"]*" (name="android:[^"]*")}{<attr $1}g;
        s{<attr (name="android:[^"]*") format="[^"]*"}{<attr $1}g;' {} +
    fi
    touch "$d/AndroidManifest.xml"
  fi
  AAR_DIRS+=("$d")
done

# 1. AAR classes -> target/classes (skipped when the set of AARs is unchanged since the last run)
mkdir -p "$CLASSES"
STAMP=$TARGET/aar-classes.list
if ! printf '%s\n' "${AAR_DIRS[@]}" | cmp -s - "$STAMP" 2>/dev/null; then
  for d in "${AAR_DIRS[@]}"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # (unzip only "cautions" on stderr when an excluded name is absent)
      unzip -qo "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null
    done
  done
  printf '%s\n' "${AAR_DIRS[@]}" > "$STAMP"
fi

# 2. aapt: app res first (highest priority), then the libraries' res as overlays
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
RES_ARGS=()
[ -d "$BASEDIR/src/main/res" ] && RES_ARGS+=(-S "$BASEDIR/src/main/res")
for d in "${AAR_DIRS[@]}"; do
  case "$(basename "$d")" in com.android.support.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done
# An R class is generated only for the AAR packages whose R some AAR class uses (19 of 60 here):
# aapt writes every resource into each R.java, and 60 of them made 124 MB of source for javac.
RPKGS=$TARGET/aar-r-packages.txt
if [ ! -f "$RPKGS" ] || [ "$STAMP" -nt "$RPKGS" ]; then
  BYTES=$TARGET/aar-classes.bytes
  for d in "${AAR_DIRS[@]}"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -p "$j" '*.class' 2>/dev/null; done
  done > "$BYTES" || true
  for d in "${AAR_DIRS[@]}"; do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
    if grep -qaF "${pkg//.//}/R\$" "$BYTES"; then echo "$pkg"; fi
  done | sort -u > "$RPKGS"
  rm -f "$BYTES"
fi
EXTRA=$(paste -sd: "$RPKGS")
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")

# R goes to a new folder that replaces the old one only when aapt succeeds
rm -rf "$GEN.new"; mkdir -p "$GEN.new"
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSETS[@]}"
  -J "$GEN.new" --extra-packages "$EXTRA" -F "$TARGET/resources.ap_")
printf '%q ' "${AAPT_CMD[@]}" > "$TARGET/aapt.cmd"; echo >> "$TARGET/aapt.cmd"
"${AAPT_CMD[@]}" > "$TARGET/aapt.log" 2>&1 || { grep -v 'libpng warning' "$TARGET/aapt.log" >&2; exit 1; }
rm -rf "$GEN"; mv "$GEN.new" "$GEN"

# 3. Robolectric's build-system properties (binary resources mode)
mkdir -p "$TESTRES"
cat > "$TESTRES/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PKG
EOF
