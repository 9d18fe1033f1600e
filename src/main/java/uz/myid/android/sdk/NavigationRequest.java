/*
 * Immutable request holding a header, footer, payload and version, with a Builder for creating or
 * copying one. No field is checked, so footer and payload may be null.
 */
package uz.myid.android.sdk;

public final class NavigationRequest {
   public final ResolutionStrategyConstants header;
   public final Footer footer;
   public final ListPager payload;
   public final int version;

   public NavigationRequest(ResolutionStrategyConstants header, Footer footer, ListPager payload, int version) {
      this.header = header;
      this.footer = footer;
      this.payload = payload;
      this.version = version;
   }

   public int getVersion() {
      return this.version;
   }

   public ResolutionStrategyConstants getHeader() {
      return this.header;
   }

   public ListPager getPayload() {
      return this.payload;
   }

   public Footer getFooter() {
      return this.footer;
   }

   public static final class Builder {
      /**
       * A fresh Builder starts with the DEFAULT header, no footer or payload, and version 0.
       */
      public ResolutionStrategyConstants header = ResolutionStrategyConstants.DEFAULT;
      public Footer footer = null;
      public ListPager payload = null;
      public int version = 0;

      /**
       * Copies all four fields from an existing request, so a changed copy can be built from it.
       */
      public Builder(NavigationRequest request) {
         this.header = request.getHeader();
         this.footer = request.getFooter();
         this.payload = request.getPayload();
         this.version = request.getVersion();
      }

      public static NavigationRequest.Builder from(NavigationRequest request) {
         return new NavigationRequest.Builder(request);
      }

      /**
       * Each call builds a new request from the current fields. The builder stays usable
       * afterwards.
       */
      public NavigationRequest build() {
         return new NavigationRequest(this.header, this.footer, this.payload, this.version);
      }

      /**
       * Setters return the builder so calls can be chained.
       */
      public Builder setVersion(int version) {
         this.version = version;
         return this;
      }

      public Builder setHeader(ResolutionStrategyConstants header) {
         this.header = header;
         return this;
      }

      public Builder setPayload(ListPager payload) {
         this.payload = payload;
         return this;
      }

      public Builder setFooter(Footer footer) {
         this.footer = footer;
         return this;
      }

      public Builder() {
      }
   }
}
