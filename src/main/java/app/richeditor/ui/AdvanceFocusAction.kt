/*
 * Moves the adapter's current row forward by one and refreshes every row; flag 0 first clears any
 * image-row selection, flag 1 only advances, and other flags do nothing.
 */
package app.richeditor.ui

class AdvanceFocusAction(private val flag:Int,private val adapter: RichEditorAdapter):()->Unit{
    override fun invoke() {
       when(flag){
           0 ->{
               adapter.resetFocusedItem()
               adapter.setCurrentIndex(adapter.currentIndex + 1)
               adapter.refreshEditorState()
           }
           1 ->{
               adapter.setCurrentIndex(adapter.currentIndex + 1)
               adapter.refreshEditorState()
           }
       }
    }
}
