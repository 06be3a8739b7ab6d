package android.temp.analytics;

/**
 * Pairs each protobuf field type with the Java type its values map to, which getJavaType returns.
 * Several wire types share one Java type. For example, INT64, UINT64, FIXED64, SFIXED64 and SINT64
 * all report LONG.
 */
public enum FieldType {
   DOUBLE(JavaType.DOUBLE, 1),
   FLOAT(JavaType.FLOAT, 5),
   INT64(JavaType.LONG, 0),
   UINT64(JavaType.LONG, 0),
   INT32(JavaType.INT, 0),
   FIXED64(JavaType.LONG, 1),
   FIXED32(JavaType.INT, 5),
   BOOL(JavaType.BOOLEAN, 0),
   STRING(JavaType.STRING, 2),
   GROUP(JavaType.MESSAGE, 3),
   MESSAGE(JavaType.MESSAGE, 2),
   BYTES(JavaType.BYTE_STRING, 2),
   UINT32(JavaType.INT, 0),
   ENUM(JavaType.ENUM, 0),
   SFIXED32(JavaType.INT, 5),
   SFIXED64(JavaType.LONG, 1),
   SINT32(JavaType.INT, 0),
   SINT64(JavaType.LONG, 0);

   private final JavaType javaType;

   private FieldType(JavaType javaType, int wireType) {
      this.javaType = javaType;
   }

   public final JavaType getJavaType() {
      return this.javaType;
   }
}
