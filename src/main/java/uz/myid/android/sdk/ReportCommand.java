/*
 * Defines a command type with one stateless singleton command, RequestReports.
 */
package uz.myid.android.sdk;

public interface ReportCommand {
   final class RequestReports implements ReportCommand {
      public static final ReportCommand.RequestReports INSTANCE = new ReportCommand.RequestReports();

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         // Any RequestReports instance counts as equal. hashCode returns one constant, so equal
         // objects always share a hash, as the equals contract needs.
         if (!(other instanceof ReportCommand.RequestReports)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return -382608165;
      }

      @Override
      public String toString() {
         return "RequestReports";
      }
   }
}
