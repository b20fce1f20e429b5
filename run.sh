#!/usr/bin/env bash
# Start command: bash run.sh SCREEN [key=value | key:int=5 | key:bool=true ...] [user=ID]
# Starts the backend stand-in, signs in a seed user (default the first), starts activity
# com.valmerix.activity.SCREEN under Robolectric with the extras, prints the visible texts and
# writes target/screens/SCREEN.png (see run/com/valmerix/StartScreen.java).
set -euo pipefail
cd "$(dirname "$0")"
[[ $# -ge 1 ]] || { echo "usage: bash run.sh SCREEN [key=value ...]" >&2; exit 2; }
mkdir -p target
printf '%s\n' "${@:2}" > target/run-args.txt
exec mvn -q -B test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false -Dscreen="$1"
