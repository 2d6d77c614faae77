#!/usr/bin/env bash
# Unpacks every AAR dependency (copied to target/aar-files by Maven), puts their classes where javac
# and surefire see them (the test-only androidx.test ones on the test class path only), then compiles
# src/main/res with the AARs' resources (Debian's aapt): R for the app and for each library
# package, the resources .ap_ and the test_config.properties that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
out=target
python3 - "$out" <<'PY'
import glob, io, os, sys, zipfile
out = sys.argv[1]
for aar in glob.glob(out + "/aar-files/*.aar"):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        z.extractall(out + "/aar/" + name)
        classes = z.read("classes.jar") if "classes.jar" in z.namelist() else None
    if classes:
        dest = out + ("/test-extra" if name.startswith("androidx.test") else "/classes")
        zipfile.ZipFile(io.BytesIO(classes)).extractall(dest)
PY
res=() packages=()
for aar in "$out"/aar/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$out/generated-sources/r" "$out/test-extra/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/test-extra/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.cyrafen.user
PROPS
