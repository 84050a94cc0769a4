#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs copied to target/dependency, puts their classes
# in target/classes, links their resources with aapt into R classes and a resources apk, and names
# that apk for Robolectric.
set -euo pipefail
t=target; out=$t/classes
rm -rf $t/aar-x $t/gen; mkdir -p $t/aar-x $t/gen $out/com/android/tools
res=(); pkgs=()
for aar in $t/dependency/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $out
  [ -d "$d/res" ] || continue
  # aapt 1 knows <id name=…/> only as <item type="id" name=…/>
  find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/gen -F $t/resources.apk
javac -nowarn -d $out $(find $t/gen -name '*.java')
echo "android_resource_apk=$PWD/$t/resources.apk" > $out/com/android/tools/test_config.properties
