#!/bin/sh
# Starts the stand-in server and the app under Robolectric: opens ActivityHome, prints the screen's
# texts and, where the machine can draw (x86_64), saves target/home.png.
cd "$(dirname "$0")"
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode
