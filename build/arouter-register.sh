#!/usr/bin/env bash
# Maven runs this in process-classes. It does what ARouter's Gradle tooling does in an Android build:
#  1. arouter-compiler, with the support Fragment's name read as AndroidX's (Jetifier's work), writes the route tables for the compiled classes that carry @Route (Java and Kotlin alike:
#     javac reads the annotations from the class files);
#  2. ArouterRegister.java reads arouter-api's and uCrop's support-library names as AndroidX's (Jetifier's work) and names those tables in LogisticsCenter.loadRouterMap(), as the arouter-register plugin
#     does, since a host without dex files has nothing for ARouter to scan at run time.
# usage: arouter-register.sh PROJECT_DIR TOOLS_CLASSPATH COMPILE_CLASSPATH
set -euo pipefail
B=$1; TOOLS=$2; CP=$3; T=$B/target; C=$T/classes; G=$T/generated-sources/arouter
rm -rf "$G"; mkdir -p "$G"
names=()
while IFS= read -r f; do
  pkg=$(sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' "$f" | head -1)
  cls=$(basename "${f%.*}")
  [ -f "$C/${pkg//.//}/$cls.class" ] && names+=("$pkg.$cls")
done < <(grep -rlE '^@Route\(' "$T/main-src")
[ ${#names[@]} -gt 0 ] || exit 0
J=$T/arouter-compiler; rm -rf "$J"
java -cp "$TOOLS" "$B/build/ArouterRegister.java" jetify "$(tr ':' '\n' <<< "$TOOLS" | grep arouter-compiler)" "$J"
javac -proc:only -nowarn -processorpath "$J:$TOOLS" -AAROUTER_MODULE_NAME=app \
  -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor \
  -cp "$C:$CP" -s "$G" "${names[@]}"
javac -nowarn -encoding UTF-8 -cp "$C:$CP" -d "$C" $(find "$G" -name '*.java')
java -cp "$TOOLS" "$B/build/ArouterRegister.java" "$C"
