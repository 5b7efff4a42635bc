#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to target/aars/{main,test}/.
#  1. links the sources to compile (src/main/java and stubs/java, less excluded-sources.txt) into target/src-main;
#  2. unzips each AAR's classes onto the class path and patches copies of its resources for Debian's aapt;
#  3. runs aapt: R.java for the app, the libraries and the own R packages of build-tools/r-packages.txt, and the resources apk;
#  4. writes BuildConfig and the test config that points Robolectric at the manifest and resources.
set -euo pipefail
BASE=$1; TARGET=$2; APP_PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
AND=$TARGET/android; GEN=$TARGET/generated-sources/r; SRC=$TARGET/src-main
rm -rf "$AND" "$GEN" "$SRC"; mkdir -p "$AND/res" "$AND/assets" "$GEN" "$SRC" "$TARGET/classes" "$TARGET/test-classes"

python3 - "$BASE" "$SRC" <<'PY'
import os, sys
base, out = sys.argv[1:3]
excluded = set()
ex = os.path.join(base, 'excluded-sources.txt')
if os.path.exists(ex):
    excluded = {l.strip() for l in open(ex) if l.strip() and not l.startswith('#')}
n = 0
for root in ('src/main/java', 'stubs/java'):
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            rel = os.path.relpath(os.path.join(d, f), top)
            if root == 'src/main/java' and rel in excluded:
                continue
            dst = os.path.join(out, rel)
            if os.path.lexists(dst):
                sys.exit('android-res: %s stands in src/main/java and stubs/java' % rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(d, f), dst); n += 1
print('android-res: %d source files to compile, %d excluded' % (n, len(excluded)))
PY

resargs=(-S "$BASE/src/main/res"); pkgs=()
[ -d "$BASE/stubs/res" ] && resargs+=(-S "$BASE/stubs/res")
for scope in main test; do
  out=$TARGET/classes; [ $scope = test ] && out=$TARGET/test-classes
  for a in "$TARGET"/aars/$scope/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar); d=$AND/aar/$n
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$out"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$out"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      mkdir -p "$AND/res/$n"; cp -r "$d/res/." "$AND/res/$n/"
      resargs+=(-S "$AND/res/$n")
    fi
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
    fi
  done
done
# own packages whose code reads an R of their own (one package a line)
[ -f "$BASE/build-tools/r-packages.txt" ] && while read -r p; do [ -n "$p" ] && [ "${p:0:1}" != "#" ] && pkgs+=("$p"); done < "$BASE/build-tools/r-packages.txt"
python3 "$BASE/build-tools/patch-res.py" "$AND/res"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${resargs[@]}" -I "$FW" \
  -A "$AND/assets" -J "$GEN" -F "$AND/resources.ap_" --output-text-symbols "$AND" \
  ${extra:+--extra-packages "$extra"}
python3 "$BASE/build-tools/fix-r.py" "$GEN" "$AND/aar"

# BuildConfig, as a build of the debug variant writes it
for p in "$APP_PKG" ru.lorrator.core.features; do
  d=$GEN/${p//.//}; mkdir -p "$d"
  cat > "$d/BuildConfig.java" <<EOJ
package $p;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "debug";
}
EOJ
done

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$AND/assets
android_resource_apk=$AND/resources.ap_
android_custom_package=$APP_PKG
EOP
rm -rf "$TARGET/aars"  # copy-dependencies adds, never removes: start afresh next build
echo "android-res: ${#pkgs[@]} extra R packages, R.java files: $(find "$GEN" -name R.java | wc -l)"
