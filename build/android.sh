#!/usr/bin/env bash
# Prepares what Maven cannot do for an Android app, into .android/:
#  1. fetches the AARs of build/aar-deps.xml, jetifies the three built on the old support library,
#     unpacks them and merges their classes into .android/android-libs.jar (the pom's system dependency);
#  2. runs Debian's aapt on the manifest, src/main/res, stubs/res and the AARs' res/: R classes for the
#     app, its own R packages and every library package, compiled into .android/android-r.jar (the
#     pom's other system dependency), and the resource package that Robolectric loads
#     (.android/resources.ap_), with the test_config.properties that points it there.
# FLAVOR=anime builds the TV-series app: its src/anime/res goes before src/main/res, and the marker
# .android/anime makes Maven run the series tests (pom.xml, profile anime).
# Needs: apt-get install aapt android-framework-res
set -euo pipefail
cd "$(dirname "$0")/.."
out=.android
mkdir -p "$out"

stamp=$(cat build/aar-deps.xml build/jetifier.xml build/Jetify.java build/android.sh | sha1sum | cut -c1-40)
if [ "$(cat "$out/libs.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$out/aars" "$out/aar" "$out/classes" "$out/android-libs.jar"
  mvn -B -q -f build/aar-deps.xml dependency:copy-dependencies -Dmdep.prependGroupId=true \
      -DoutputDirectory="$PWD/$out/aars"
  mvn -B -q -f build/jetifier.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$out/jetifier.cp"
  jetify=()
  for name in com.afollestad.material-dialogs.core-0.9.6.0 me.zhanghai.android.materialprogressbar.library-1.4.2 \
              com.yalantis.ucrop-2.2.0; do
    mv "$out/aars/$name.aar" "$out/aars/$name.support.aar"
    jetify+=("$out/aars/$name.support.aar" "$out/aars/$name.aar")
  done
  java -cp "$(cat "$out/jetifier.cp")" build/Jetify.java "${jetify[@]}"
  rm -f "$out"/aars/*.support.aar
  mkdir -p "$out/classes"
  for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null
    done
  done
  # aapt v1 is older than these AARs' aapt2: three mechanical rewrites of their res/
  grep -rl '<id name=' "$out"/aar/*/res | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
  grep -rlE '<attr format="[^"]*" name="android:' "$out"/aar/*/res \
    | xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
  grep -rl '"@id/' "$out"/aar/*/res/layout* | xargs -r sed -i 's#"@id/#"@+id/#g'
  jar cf "$out/android-libs.jar" -C "$out/classes" .
  rm -rf "$out/classes"
  echo "$stamp" > "$out/libs.stamp"
fi

flavor=${FLAVOR:-main}
resstamp=$flavor$(find src/main/AndroidManifest.xml src/main/res src/anime/res stubs/res -type f | sort | xargs cat | sha1sum | cut -c1-40)
[ "$(cat "$out/res.stamp" 2>/dev/null)" = "$stamp$resstamp" ] && exit 0
# Library res/ in the order aapt needs: dependents before dependencies (the first -S wins).
res=(-S src/main/res -S stubs/res)
[ "$flavor" = anime ] && res=(-S src/anime/res "${res[@]}")
for name in me.relex.circleindicator-2.1.6 com.pierfrancescosoffritti.androidyoutubeplayer.core-11.1.0 \
    androidx.lifecycle.lifecycle-runtime-ktx-2.4.0 com.yalantis.ucrop-2.2.0 com.afollestad.material-dialogs.core-0.9.6.0 \
    me.zhanghai.android.materialprogressbar.library-1.4.2 com.google.firebase.firebase-messaging-20.1.5 \
    com.google.android.gms.play-services-base-17.0.0 com.google.android.gms.play-services-basement-17.0.0 \
    com.facebook.shimmer.shimmer-0.5.0 com.facebook.fresco.drawee-2.6.0 androidx.work.work-runtime-2.7.1 \
    androidx.startup.startup-runtime-1.0.0 com.google.android.material.material-1.4.0 androidx.viewpager2.viewpager2-1.0.0 \
    androidx.transition.transition-1.2.0 androidx.coordinatorlayout.coordinatorlayout-1.1.0 androidx.cardview.cardview-1.0.0 \
    androidx.swiperefreshlayout.swiperefreshlayout-1.1.0 androidx.constraintlayout.constraintlayout-2.0.4 \
    androidx.recyclerview.recyclerview-1.2.1 androidx.appcompat.appcompat-1.3.1 androidx.appcompat.appcompat-resources-1.3.1 \
    androidx.fragment.fragment-1.3.6 androidx.savedstate.savedstate-1.1.0 androidx.lifecycle.lifecycle-viewmodel-2.3.1 \
    androidx.core.core-1.6.0 androidx.lifecycle.lifecycle-runtime-2.4.0 androidx.annotation.annotation-experimental-1.1.0; do
  res+=(-S "$out/aar/$name/res")
done
# R for every library package, and for the app's own R packages besides its manifest package
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out"/aar/*/AndroidManifest.xml | sort -u | tr '\n' ':')
packages+="kmobile.library:com.hzn.lib:com.facebook:kmobile.exoplayerview"
rm -rf "$out/gen" && mkdir -p "$out/gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/gen" -F "$out/resources.ap_" \
  --extra-packages "$packages"
rm -rf "$out/r-classes"
find "$out/gen" -name R.java | xargs javac -J-Xmx2g -nowarn -d "$out/r-classes"
jar cf "$out/android-r.jar" -C "$out/r-classes" .
rm -rf "$out/r-classes"

mkdir -p "$out/test-config/com/android/tools"
cat > "$out/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.flex.hd.movies2021
EOF
rm -f "$out/anime"; [ "$flavor" = main ] || touch "$out/anime"
echo "$stamp$resstamp" > "$out/res.stamp"
