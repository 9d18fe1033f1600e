/*
 * Lists eleven remote command kinds, including wipe, delete, resume and suspend.
 */
package cardwallet;

public enum RemoteCommand {
  GETDEVICEINFORMATION,
  RESETMPA,
  REMOTEWIPE,
  DESTKNKEYCHANGE,
  DESTKNSTATUS,
  DESREPRESO,
  PROVISIONCP,
  PROVISIONSUK,
  DELETE,
  RESUME,
  SUSPEND
}
