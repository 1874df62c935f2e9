package app.gson.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Serializes values with the adapter of their runtime type when it differs
 * from the declared type; deserialization uses the declared type's adapter.
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
  public final Gson gson;
  public final TypeAdapter<T> delegate;
  public final Type declaredType;

  /**
   * write may swap in the value's own class for declaredType.
   */
  public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
    this.gson = gson;
    this.delegate = delegate;
    this.declaredType = declaredType;
  }


    /**
     * Reading can't see a runtime type, so it always uses the declared type's adapter.
     */
    @Override public T read(JsonReader in) throws IOException {
      return delegate.read(in);
    }

    @SuppressWarnings("unchecked")
    @Override public void write(JsonWriter out, T value) throws IOException {
      // Order of preference for choosing type adapters
      // First preference: a type adapter registered for the runtime type
      // Second preference: a type adapter registered for the declared type
      // Third preference: reflective type adapter for the runtime type (if it is a subclass of the declared type)
      // Fourth preference: reflective type adapter for the declared type

      TypeAdapter chosen = delegate;
      Type runtimeType = declaredType;
      if (value != null) {
        // Only Object, type variables and plain classes are replaced; a parameterized type such as
        // List<String> keeps its declared form. A null value always uses delegate.
        if (runtimeType == Object.class || runtimeType instanceof TypeVariable || runtimeType instanceof Class) {
          runtimeType = value.getClass();
        }
      }
      // Class objects are unique, so when the value's class equals the declared class this is
      // false and delegate is used with no extra lookup.
      if(runtimeType != declaredType) {
          TypeAdapter<T> runtimeTypeAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(runtimeType));
          if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
              // The user registered a type adapter for the runtime type, so we will use that
              chosen = runtimeTypeAdapter;
          } else if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
              // The user registered a type adapter for Base class, so we prefer it over the
              // reflective type adapter for the runtime type
              chosen = delegate;
          } else {
              // Use the type adapter for runtime type
              chosen = runtimeTypeAdapter;
          }
      }

      chosen.write(out, value);
    }
}
