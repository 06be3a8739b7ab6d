/*
 * Builds Event messages around a wrapped instance. The getters read straight from that instance.
 * setName copies the instance first if it has already been built, then writes the name.
 */
package android.temp.analytics;

public final class EventBuilder extends MessageBuilder implements MessageOrBuilder {
   private EventBuilder() {
      super(Event.DEFAULT_INSTANCE);
   }

   public final boolean isSet() {
      return ((Event)this.instance).isSet();
   }

   public final boolean isActive() {
      return ((Event)this.instance).isActive();
   }

   public final boolean isRunning() {
      return ((Event)this.instance).isRunning();
   }

   public final boolean isComplete() {
      return ((Event)this.instance).isComplete();
   }

   public final boolean isValid() {
      return ((Event)this.instance).isValid();
   }

   public final int getCount() {
      return ((Event)this.instance).getCount();
   }

   public final EventBuilder setName(String name) {
      // After a build, the first setter copies the instance and clears the flag. Later setters
      // then write to that copy without copying again.
      if (this.isBuilt) {
         this.copyOnWrite();
         this.isBuilt = false;
      }

      Event.setNameOf((Event)this.instance, name);
      return this;
   }

   public final String getName() {
      return ((Event)this.instance).getName();
   }

   /**
    * The token is ignored, and the builder starts from the default instance just as the private
    * constructor does.
    */
   EventBuilder(BuilderToken token) {
      super(Event.DEFAULT_INSTANCE);
   }
}
