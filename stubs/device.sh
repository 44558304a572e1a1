#!/bin/sh
# Stand-in for the phone's files: runs a command (as root) in a private mount namespace with a
# tmpfs at /sys/devices/system/cpu holding cpu0's frequency table, and a tmpfs at /data with
# /data/data in it. The machine's own /sys is never written; only an empty /data mount point is
# made where it is missing.
mkdir -p /data
exec unshare -m --propagation private sh -ec '
mount -t tmpfs tmpfs /sys/devices/system/cpu
mkdir -p /sys/devices/system/cpu/cpu0/cpufreq
echo "300000 600000 900000 1200000 1500000" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_available_frequencies
mount -t tmpfs tmpfs /data
mkdir /data/data
exec "$@"' device "$@"
