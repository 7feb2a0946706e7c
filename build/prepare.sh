#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Unpacks the AARs that the dependency plugin copied,
# compiles the resources with aapt into R classes and target/resources.ap_, and copies the sources that
# the build compiles (src/main/java less build/left-out.txt) into target/src.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes.jar, R.txt, AndroidManifest.xml and res/ of each into target/aar/NAME
mkdir -p $T/aar $T/aar-classes
for f in $T/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  d=$T/aar/$name
  [ -e "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" classes.jar R.txt AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/aar-classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class'
  if [ -d "$d/res" ]; then
    # Debian's framework-res predates API 31: resources for v31 and later name attributes it lacks
    find "$d/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    # Debian's aapt reads neither <id name="x"/> nor android:lStar (newer than its framework)
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#[[:space:]]*android:lStar="[^"]*"##g' \
      -e '/<item name="android:lStar"/d' -e '/<attr name="android:lStar"/d'
  fi
  touch "$d/.done"
done

# 2. A fresh target/classes: the library classes, without classes of sources that are left out now
rm -rf $T/classes
cp -al $T/aar-classes $T/classes

# 3. The sources that the build compiles
rm -rf $T/src; mkdir -p $T/src/main/java
python3 - <<'PY'
import os, shutil
left = set()
if os.path.exists('build/left-out.txt'):
    for line in open('build/left-out.txt', encoding='utf-8'):
        p = line.partition('#')[0].strip()
        if p:
            left.add(p)
for root, dirs, files in os.walk('src/main/java'):
    for f in files:
        p = os.path.join(root, f)
        if p.endswith(('.kt', '.java')) and p not in left:
            dst = os.path.join('target', p)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(p, dst)
PY

# 4. Resources: R for the app's package and each library's, and the resource APK for Robolectric
args=(); pkgs=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "${d}res")
  if [ -f "$d/AndroidManifest.xml" ] && { [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || [ -d "$d/res" ]; }; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p $T/gen-r
res=(); [ -d src/main/res ] && res=(-S src/main/res)
[ -d src/main/assets ] && res+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${res[@]}" "${args[@]}" \
  -I $FRAMEWORK --extra-packages "$extra" -J $T/gen-r -F $T/resources.ap_ >/dev/null
cp -r $T/gen-r/. $T/src/main/java/

# 5. Where Robolectric finds the app
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.brarotia.brarotia_egypt
PROPS
