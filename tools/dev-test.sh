#!/usr/bin/env bash
# Development aid: runs the given test classes (-Dtest pattern) without kapt, one build at a time.
# The main code is compiled again only when a main source changed since the last run.
# Run `mvn test` (or dev-compile.sh --kapt) once after changing Room entities or DAOs.
cd "$(dirname "$0")/.." || exit 2
exec 9>/tmp/dev-compile.lock
flock 9
STAMP=target/dev-test.stamp
MAIN=""
if [ ! -f $STAMP ] || [ -n "$(find src/main stubs/cicerone stubs/smoothie stubs/firebase stubs/lifecycle -newer $STAMP -print -quit)" ]; then
  bash tools/android-res.sh "$PWD" "$PWD/target" /usr/bin/aapt /usr/share/android-framework-res/framework-res.apk || exit 1
  MAIN="kotlin:compile@compile compiler:compile@java-compile"
fi
touch $STAMP.new
mvn -B -o -q -Dexec.skip initialize $MAIN resources:testResources kotlin:test-compile@test-compile \
  compiler:testCompile@java-test-compile surefire:test -Dtest="$1" -Dsurefire.failIfNoSpecifiedTests=false 2>&1 \
  | sed 's/\x1b\[[0-9;]*m//g' | grep -v '^\s*at \|^\[INFO\]\|^$' | head -${LINES_MAX:-200}
rc=${PIPESTATUS[0]}
[ $rc = 0 ] && mv $STAMP.new $STAMP
exit $rc
