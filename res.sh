# Puts the AARs' classes in target/classes; aapt makes R and target/app.apk.
set -e
cd target
rm -rf aar gen
mkdir gen
S=
P=
for a in dependency/*.aar; do
  d=aar/$(basename $a .aar)
  mkdir -p $d classes
  (cd $d && jar xf ../../$a)
  [ -f $d/classes.jar ] && (cd classes && jar xf ../$d/classes.jar)
  [ -d $d/res ] && sed -i 's/<id /<item type="id" /' $(find $d/res -name '*.xml') && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $S -J gen -F app.apk --extra-packages ${P#:}
javac -d classes $(find gen -name R.java)
