#!/usr/bin/env bash
# Stand-in for the practice's desktop software, which cannot be had: does its part of a transfer
# against the phone's running HTTP server (the Transfert screen).
#   usage: stubs/desktop/transfer.sh PHONE_ADDRESS [SCRIPT.sql] [FOLDER]
# Lists the phone's files, fetches each change file into FOLDER, then posts the SQL script
# (default: the sample beside this file), which the phone imports before it opens its agenda.
set -euo pipefail
phone=${1:?usage: transfer.sh PHONE_ADDRESS [SCRIPT.sql] [FOLDER]}
script=${2:-$(dirname "$0")/sample.sql}
folder=${3:-received}
base="http://$phone:8080"
mkdir -p "$folder"
curl -sf "$base/" | while IFS= read -r name; do
  [ -n "$name" ] && curl -sf "$base/$name" -o "$folder/$name" && echo "fetched $name"
done
curl -sf --data-binary "@$script" -H 'Content-Type: text/plain; charset=UTF-8' "$base/" >/dev/null
echo "posted $script"
