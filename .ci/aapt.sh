#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class paths and makes R for the app and each AAR with aapt.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aars && mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/r
unpack() { # folder of AARs, classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$2" >/dev/null 2>&1 || [ $? -eq 11 ]; fi
    done
  done
}
unpack $t/aar-files $t/classes
unpack $t/aar-files-test $t/test-classes
res=()
for name in com.android.support.design com.android.support.appcompat-v7 de.hdodenhof.circleimageview com.github.siyamed.android-shape-imageview; do
  for d in $t/aars/$name-*/; do if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi; done
done
for d in $t/aars/*/; do
  case " ${res[*]} " in *" $d/res "*) continue;; esac
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
done
packages=$(for m in $t/aars/*/AndroidManifest.xml; do grep -o 'package="[^"]*"' "$m" | cut -d'"' -f2; done | sort -u | paste -sd:)
aapt package -f -m -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --auto-add-overlay --extra-packages "$packages" \
  -J $t/generated-sources/r -F $t/resources.ap_
