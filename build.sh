#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the libraries in dependencies.txt onto the class paths,
# makes R with aapt, builds the stand-ins in stubs/ and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target d=$PWD/target/deps
mkdir -p "$d" "$t/classes" "$t/test-classes/com/android/tools" "$t/native" "$t/gen"
if [ ! "$d/done" -nt dependencies.txt ]; then
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>d</groupId><artifactId>d</artifactId><version>1</version><dependencies>'
    scope=compile
    grep -v '^#' dependencies.txt | while read -r g v type as; do [ "$g" = test ] && scope=test; for a in $as; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$type</type><scope>$scope</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done; done
    echo '</dependencies></project>'; } > "$d/pom.xml"
  mvn -B -q -f "$d/pom.xml" dependency:copy-dependencies -Dmdep.useSubDirectoryPerScope=true -DoutputDirectory=lib
  for f in "$d"/lib/*/*; do
    out=$t/classes; [[ $f == */test/* ]] && out=$t/test-classes
    a=${f/\/lib\//\/aar\/} jars=$f
    if [[ $f == *.aar ]]; then
      mkdir -p "$a"; unzip -qqo "$f" -d "$a"; jars=$(ls "$a"/classes.jar "$a"/libs/*.jar 2>/dev/null || true)
    fi
    for j in $jars; do unzip -qqo "$j" -d "$out" -x module-info.class 'META-INF/versions/*'; done
  done
  # aapt v1 reads neither aapt2's <id name=".."/> shorthand nor API 31's android:lStar.
  sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' "$d"/aar/compile/*/res/values*/*.xml
  touch "$d/done"
fi
res=() pkgs=()
for a in "$d"/aar/compile/*; do
  [ -d "$a/res" ] && res+=(-S "$a/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/gen" -F "$t/app.ap_"
javac -nowarn -d "$t/classes" $(find "$t/gen" stubs -name '*.java')
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" stubs/gojni.c -o "$t/native/libgojni.so"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=baby.freedom.mobile\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/app.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
