/*
 * Class with one constructor that takes a string and keeps no state.
 */
package app.image.crop;

public class TextWrapper {

    public TextWrapper(String content){

    }

}
