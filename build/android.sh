#!/usr/bin/env bash
# Android build step for a Maven build with no Gradle and no Android SDK; exec-maven-plugin runs it at
# generate-sources, after dependency:copy-dependencies has put every AAR in target/aar-files/{main,test}/.
#  0. stage src/main/java without the files listed in build/not-built.txt into target/staged-src
#  1. unpack each AAR into target/aar/{main,test}/<group.artifact-version>/, patch its res/ for aapt v1,
#     and extract its classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes)
#  2. aapt (Debian's, v1, against framework-res API 29): the app R (+ the app's module packages), R.txt
#     and the resource apk that Robolectric loads
#  3. one R.java per AAR package, holding that AAR's R.txt symbols with the app's final ids
# Arg 1 = ${project.build.directory}.
set -euo pipefail
BASEDIR="$(cd "$(dirname "$0")/.." && pwd)"
TARGET="${1:-$BASEDIR/target}"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
# The app's modules share one resource table: each package gets a full R copy.
APP_EXTRA_PACKAGES="com.taltalia.core com.taltalia.common com.taltalia.eye.account com.taltalia.eye.alarm
  com.taltalia.eye.device.add com.taltalia.eye.device.config com.taltalia.eye.device.config.iot
  com.taltalia.eye.device.manage com.taltalia.eye.main com.taltalia.eye.play com.taltalia.eye.setting"

# 0. staged sources
STAGED="$TARGET/staged-src"
rm -rf "$STAGED"; mkdir -p "$STAGED"
cp -r "$BASEDIR/src/main/java/." "$STAGED/"
# classes of sources left out since the last build must not linger (class-path scans would find them)
rm -rf "$TARGET/classes/com/taltalia"
NOT_BUILT="${NOT_BUILT:-$BASEDIR/build/not-built.txt}"
if [ -f "$NOT_BUILT" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's#^src/main/java/##' "$NOT_BUILT" \
    | (cd "$STAGED" && xargs -r rm -f)
fi

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
extract() { # $1 = zip/jar/aar, $2 = destination dir
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1"); fi
}

unpack_aars() { # $1 = main|test, $2 = class output dir
  local kind=$1 classes=$2 f name d j
  mkdir -p "$TARGET/aar/$kind" "$classes"
  [ -f "$classes/.aar-classes" ] || rm -f "$TARGET/aar/$kind"/*/.unpacked
  for f in "$TARGET/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); d="$TARGET/aar/$kind/$name"
    [ -f "$d/.unpacked" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    extract "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$classes"; fi
    done
    # aapt v1: <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs in a styleable
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr[^>]*name="android:/ s# format="[^"]*"##'
    fi
    touch "$d/.unpacked"
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
  touch "$classes/.aar-classes"
}
unpack_aars main "$TARGET/classes"
unpack_aars test "$TARGET/test-classes"

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_PKG=$(manifest_package "$MANIFEST")
RES_ARGS=(-S "$BASEDIR/src/main/res")   # first -S wins: app, then the AARs
ASSET_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")
for d in "$TARGET"/aar/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d%/}/res"); fi
done
# aapt v1 rejects a forward @id/x reference: declare every @+id (app and AARs) up front
GEN_RES="$TARGET/android/generated-res"; mkdir -p "$GEN_RES/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${RES_ARGS[$i]}" || true; done \
    | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$GEN_RES/values/ids.xml"
RES_ARGS+=(-S "$GEN_RES")

R_SRC="$TARGET/generated-sources/r"
rm -rf "$R_SRC"; mkdir -p "$R_SRC" "$TARGET/android"
rm -f "$TARGET/android/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$R_SRC" --extra-packages "$(echo $APP_EXTRA_PACKAGES | tr ' ' ':')" \
  --output-text-symbols "$TARGET/android" \
  -F "$TARGET/android/resources.ap_"

# Library R classes: AAR R.txt symbols, values from the app's R.txt (AARs sharing a package are merged)
nlib=0
for pkg in $(for d in "$TARGET"/aar/main/*/; do if [ -s "$d/R.txt" ]; then manifest_package "$d/AndroidManifest.xml"; fi; done | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  out="$R_SRC/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  for d in "$TARGET"/aar/main/*/; do
    if [ -s "$d/R.txt" ] && [ "$(manifest_package "$d/AndroidManifest.xml")" = "$pkg" ]; then cat "$d/R.txt"; fi
  done | awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; typ[k] = $1; next }
    { k = $2 " " $3; if ((k in val) && !(k in seen)) { seen[k] = 1; body[$2] = body[$2] "    public static final " typ[k] " " $3 " = " val[k] ";\n" } }
    END {
      print "/* Generated by build/android.sh from the AAR R.txt files. */"
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (t in body) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", t, t, body[t]
      print "}"
    }' "$TARGET/android/R.txt" - > "$out"
  nlib=$((nlib + 1))
done
echo "android.sh: R for $APP_PKG and $nlib AAR packages from $(( ${#RES_ARGS[@]} / 2 )) res dirs"
