/*
 * A class with no members at all; it serves only as a type.
 */
package app.upload;

public class UploadPlaceholder {
}
