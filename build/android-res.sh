#!/usr/bin/env bash
# Maven runs this in generate-sources, after maven-dependency-plugin has copied every AAR into target/aar-files/.
#  1. unzips each AAR into target/aar/ and its classes.jar (+ libs/*.jar) into target/classes
#  2. Debian's aapt: every R package with final ids (app res + AAR res) and the resource apk Robolectric reads;
#     R2 copies for the ButterKnife packages
#  3. target/main-src: src/main/java and stubs/java, less the files named in build/excluded.txt
#  4. com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); cd "$BASE"
T=$BASE/target
AAR=$T/aar
GEN=$T/generated-sources/r
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
ANDROID_ALL_JAR=${ANDROID_ALL_JAR:?set ANDROID_ALL_JAR to the android-all jar}
# the app's R packages (one set of resources, aapt --extra-packages); the manifest's package is the first
APP_PKGS=com.welvidor.natives.ivp.sdk:com.welvidor.natives.ivp:com.welvidor.rongim:com.welvidor.ivp.login:com.welvidor.ivp.core:com.welvidor.mock:carbon:com.zhihu.matisse
R2_PKGS="com.welvidor.natives.ivp.sdk com.welvidor.ivp.login"
# R packages of stand-in libraries whose resources sit in stubs/res
STUB_PKGS=carbon
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "framework-res.apk missing: apt-get install android-framework-res" >&2; exit 1; }

# 3. sources
rm -rf "$T/main-src"; mkdir -p "$T/main-src"
cp -r "$BASE/src/main/java/." "$T/main-src/"
[ -d "$BASE/stubs/java" ] && cp -r "$BASE/stubs/java/." "$T/main-src/"
if [ -f "$BASE/build/excluded.txt" ]; then
  { grep -v '^[[:space:]]*\(#\|$\)' "$BASE/build/excluded.txt" || true; } | sed -e 's/[[:space:]]*#.*//' -e 's#^src/main/java/##' -e 's#^stubs/java/##' | (cd "$T/main-src" && xargs -r rm -f)
fi

mkdir -p "$T/classes" "$GEN"
# AAR res is compiled for aapt2; rewrite the bits Debian's aapt (v1) rejects
fixup_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g'
  # aapt v1 wants an id declared before a layout refers to it
  # and support-library views by their AndroidX names, as Jetifier writes them
  find "$1" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g' \
    -e 's#android\.support\.v7\.widget\.#androidx.appcompat.widget.#g'
}
for f in "$T"/aar-files/*.aar; do
  d="$AAR/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    fixup_res "$d/res"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  fi
done

RES_ARGS=()
PKGS=()
for d in "$AAR"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
ALL_PKGS=$(printf '%s\n' "${PKGS[@]}" $(echo "$APP_PKGS:$STUB_PKGS" | tr ':' '\n') | sort -u | paste -sd: -)

# Debian's framework-res.apk is API 29: a small "android" package (id 0x01) holds every public attr of
# API 35 that it lacks, at its real id, and is read before it.
FWX=$T/fw-ext
if [ ! -f "$FWX/fw-ext.apk" ]; then
  rm -rf "$FWX"; mkdir -p "$FWX/res/values" "$FWX/cls"
  (cd "$FWX/cls" && unzip -qo "$ANDROID_ALL_JAR" 'android/R$attr.class')
  javap -constants -cp "$FWX/cls" 'android.R$attr' | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' > "$FWX/attrs35.txt"
  aapt dump resources "$FW" 2>/dev/null | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$FWX/attrs-fw.txt"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    sort -k1,1 "$FWX/attrs35.txt" | join -v1 - "$FWX/attrs-fw.txt" | while read -r n id; do
      printf '  <attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' "$n"
      printf '  <public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$id"
    done; echo '</resources>'; } > "$FWX/res/values/public.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FWX/AndroidManifest.xml"
  aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$FWX/fw-ext.apk"
fi

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
STUB_RES=()
[ -d "$BASE/stubs/res" ] && STUB_RES=(-S "$BASE/stubs/res")
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FWX/fw-ext.apk" -I "$FW" \
  -S "$BASE/src/main/res" "${STUB_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" --extra-packages "$ALL_PKGS" \
  -F "$T/resources.ap_"
for p in $R2_PKGS; do
  d="$GEN/${p//.//}"
  sed 's/\bclass R\b/class R2/' "$d/R.java" > "$d/R2.java"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
PROPS
echo "android-res: $(echo "$ALL_PKGS" | tr ':' '\n' | wc -l) R packages, $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs, $(find "$T/main-src" -name '*.java' -o -name '*.kt' | wc -l) sources"
