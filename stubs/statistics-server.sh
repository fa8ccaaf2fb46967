#!/usr/bin/env bash
# Stand-in for the statistics server, which can't be had here. It answers the app's statistics_url
# setting (http://127.0.0.1:8097/statistics) with the path given as the first argument, the page
# that the app then opens. Start it before the app: stubs/statistics-server.sh http://127.0.0.1:8000/
set -eu
path=${1:?usage: stubs/statistics-server.sh PATH}
dir=$(mktemp -d)
printf '%s' "$path" > "$dir/statistics"
exec python3 -m http.server 8097 --bind 127.0.0.1 --directory "$dir"
