/*
 * Empty Serializable base, so subclasses become serializable without declaring the interface.
 */
package app.model2;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
