/*
 * Holds a list of EventItem messages as a protobuf-style message whose default instance is
 * registered when the class loads. addItem writes into the list, and dispatch answers the generic
 * message runtime with the schema, new instances, a builder or the default instance.
 */
package android.temp.analytics;

import java.util.List;

public final class EventList extends ProtoMessage implements MessageOrBuilder {
   static final EventList DEFAULT_INSTANCE = new EventList();
   ProtoList items;

   static {
      ProtoMessage.registerDefaultInstance(EventList.class, DEFAULT_INSTANCE);
   }

   private EventList() {
      this.items = ProtoMessage.emptyList();
   }

   /**
    * item.getClass() throws NullPointerException on a null item before the list is touched.
    */
   static void addItem(EventList list, EventItem item) {
      // null check
      item.getClass();
      ProtoList items = list.items;
      // The initial shared empty list cannot be modified, so the first add swaps in a mutable
      // copy; later adds reuse it.
      if (!items.isModifiable()) {
         list.items = ProtoMessage.mutableCopy(items);
      }
      list.items.add(item);
   }

   public static ConfigBuilder newBuilder() {
      return (ConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final EventItem getItem(int index) {
      return (EventItem)this.items.get(index);
   }

   @Override
   protected final Object dispatch(int method, Object arg0, Object arg1) {
      // Cases are keyed by method minus one. Method 1 returns 1, 3 the message info, 4 a new
      // instance, 5 a builder, 6 the default instance, and any other value returns null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", EventItem.class};
         return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new EventList();
      case 4:
         return new ConfigBuilder(null);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }

   public final List getItemsList() {
      return this.items;
   }
}
