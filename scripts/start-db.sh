#!/usr/bin/env bash
# Starts a local MariaDB for dev/CI: 127.0.0.1:3306, user root with empty password, database "pokemon".
set -euo pipefail
export PATH="$PATH:/usr/sbin:/sbin"
DIR=${POKEMON_DB_DIR:-/var/tmp/pokemon-db}
CNF=$DIR/my.cnf SOCK=$DIR/mysqld.sock PIDF=$DIR/mysqld.pid LOG=$DIR/mysqld.log
tcp() { mariadb --protocol=tcp -h127.0.0.1 -P3306 -uroot --password= --connect-timeout=2 "$@" </dev/null; }
sock() { mariadb --no-defaults --socket="$SOCK" -uroot "$@" </dev/null; }
finish() { tcp -e 'CREATE DATABASE IF NOT EXISTS pokemon' || { echo "cannot log in as root on 127.0.0.1:3306" >&2; exit 1; }
  echo "MariaDB ready on 127.0.0.1:3306 (root, empty password, db pokemon)"; exit 0; }

# Let a background apt/dpkg run finish rather than interfere with it (bounded: 15 min).
for _ in $(seq 900); do { pgrep -x apt-get || pgrep -x apt || pgrep -x dpkg; } >/dev/null || break; sleep 1; done
if ! command -v mariadbd >/dev/null && ! command -v mysqld >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server mariadb-client </dev/null
fi

# Something (ours or not) already answers as root with empty password: only ensure the database.
command -v mariadb >/dev/null && tcp -e 'SELECT 1' >/dev/null 2>&1 && finish

DB_USER=root; id mysql >/dev/null 2>&1 && DB_USER=mysql
mkdir -p "$DIR/data"
cat > "$CNF" <<CNF
[mysqld]
user=$DB_USER
datadir=$DIR/data
socket=$SOCK
pid-file=$PIDF
log-error=$LOG
port=3306
bind-address=127.0.0.1
lower_case_table_names=1
CNF
chown -R "$DB_USER": "$DIR"

if [ ! -d "$DIR/data/mysql" ]; then
  mariadb-install-db --defaults-file="$CNF" --skip-test-db >"$DIR/install.log" 2>&1 ||
    { cat "$DIR/install.log" >&2; echo "mariadb-install-db failed" >&2; exit 1; }
fi

if ! { [ -s "$PIDF" ] && kill -0 "$(cat "$PIDF")" 2>/dev/null; }; then
  BIN=$(command -v mariadbd || command -v mysqld)
  setsid nohup "$BIN" --defaults-file="$CNF" >>"$DIR/stdout.log" 2>&1 </dev/null &
fi

for i in $(seq 60); do sleep 1; sock -e 'SELECT 1' >/dev/null 2>&1 && break
  { [ "$i" = 60 ] || ! pgrep -f -- "--defaults-file=$CNF" >/dev/null; } && { tail -20 "$LOG" >&2; echo "MariaDB did not come up (exited, or not up after 60 s); log: $LOG" >&2; exit 1; }
done

sock -e "ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('');
  CREATE USER IF NOT EXISTS root@'127.0.0.1' IDENTIFIED VIA mysql_native_password USING PASSWORD('');
  GRANT ALL ON *.* TO root@'127.0.0.1' WITH GRANT OPTION; FLUSH PRIVILEGES;" ||
  { echo "could not set up root user (is another server on port 3306? see $LOG)" >&2; exit 1; }
finish
