#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks each AAR, puts its classes on the classpath
# (target/classes, or target/test-classes for the test-only AARs) and compiles the app's res/
# together with the AARs' res/ into the R classes of every package and the resource apk
# that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=() packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar) d=$T/aar/$name
  [[ -d $d ]] || unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$d" 2>/dev/null || [[ -f $d/AndroidManifest.xml ]]
  if [[ -f $d/classes.jar && ! -f $d/.unzipped ]]; then
    case $name in monitor|espresso-idling-resource) out=$T/test-classes ;; *) out=$T/classes ;; esac
    unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*'
    touch "$d/.unzipped"
  fi
  [[ -d $d/res ]] || continue
  # aapt v1 does not read <id name="x"/>; the same id written as an item passes.
  grep -rl '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
  res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
app_res=()
[[ -d src/main/res ]] && app_res=(-S src/main/res)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${app_res[@]}" "${res[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK" -F $T/resources.ap_
