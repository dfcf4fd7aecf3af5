#!/usr/bin/env bash
# Development aid: compiles the main tree (Kotlin, then Java) without kapt, one build at a time,
# and prints the compiler's errors. A build is reused when no source changed since it ran.
# --kapt: the full `mvn compile` (Room's processor included).
cd "$(dirname "$0")/.." || exit 2
LOG=/tmp/dev-compile.log
exec 9>/tmp/dev-compile.lock
flock 9
if [ "${1:-}" != "--kapt" ] && [ -f $LOG ] && [ -z "$(find src stubs pom.xml -newer $LOG -print -quit 2>/dev/null)" ]; then
  echo "(no source changed since the last build: its result)"
else
  if [ "${1:-}" = "--kapt" ]; then
    mvn -B -o -q compile > $LOG 2>&1
  else
    # resources first: on an aapt error the last good R stays
    bash tools/android-res.sh "$PWD" "$PWD/target" /usr/bin/aapt /usr/share/android-framework-res/framework-res.apk > $LOG 2>&1
    mvn -B -o -q -Dexec.skip initialize kotlin:compile@compile compiler:compile@java-compile >> $LOG 2>&1
  fi
  echo "exit $?" >> $LOG
fi
sed 's/\x1b\[[0-9;]*m//g' $LOG | grep -E '^\[ERROR\]|^e: |error:|^exit ' | grep -v 'Failed to execute goal\|^\[ERROR\] *$\|Re-run Maven\|For more information\|Help 1\|full stack trace\|-> \[Help' | sed 's#file:///work/main/##; s#/work/main/##' | head -3000
