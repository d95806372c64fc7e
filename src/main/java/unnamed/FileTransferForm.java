/*
 * Shows an incoming file's name, size, save path, origin and details so the user can accept or
 * decline it. The constructor shortens long names to at most 47 characters, keeping the extension
 * where it fits, and fills editable name and path fields from the FileInfo it is given. Browse
 * opens a PickerScreen on the current path text. onOk writes the edited name and path back into
 * that same FileInfo before calling accept, and onBack calls cancel; both then return to the
 * previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

  public final class FileTransferForm extends BaseForm implements ActionHandler {
    public FileInfo fileInfo;
    public ChoiceItem nameField;
    public ChoiceItem pathField;
    public ActionItem browseCommand;

    public FileTransferForm(final Display screen, Displayable initialScreen, final FileInfo fileAttachment) {
      super(screen, initialScreen, Strings.fileTransferTitle);

      this.display = screen;
      this.fileInfo = fileAttachment;

      // customize filename
      String filename;

      filename = this.fileInfo.fileName.trim();

      if (filename.length() > 48) {
        int extPos;
        int extLen;

        extPos = filename.lastIndexOf('.');
        extLen = filename.length() - extPos;

        // With no dot, extPos is -1, so extLen exceeds 46 and the name is simply cut to 47
        // characters; so is a name whose extension leaves no room for a part before the "~".
        if (extLen > 46) {
          filename = filename.substring(0, 47);
        }
        else {
          // Keeps the extension behind a "~": a 60-character name ending in ".txt" has extPos 56
          // and extLen 4, so 42 leading characters plus "~" plus ".txt" give 47 characters.
          filename = new StringBuffer(filename.substring(0, 48 - extLen - 2)).append("~").append(filename.substring(extPos)).toString();
        }
      }

      nameField = new ChoiceItem(screen, Strings.fileName, filename, "", 0);
      items.addElement(nameField);

      // A read-only line made of the fileSize label, a space, the byte count from fileInfo.size
      // and " bytes".
      items.addElement(new CheckItem(new StringBuffer().append(Strings.fileSize).append(" ").append(String.valueOf(this.fileInfo.size)).append(" bytes").toString(), true));

      pathField = new ChoiceItem(screen, Strings.savePath, this.fileInfo.savePath, "recvPath", 0);
      items.addElement(pathField);

      browseCommand = new ActionItem(Strings.browse) {
        public final void onAction() {
          browsePath();
        }
      };

      items.addElement(browseCommand);
      items.addElement(new TextBlock(Strings.fileOrigin, this.fileInfo.origin, super.width));
      items.addElement(new TextBlock(Strings.fileDetails, this.fileInfo.details, super.width));

      show(screen);
      previousScreen = initialScreen;
    }

    public final void browsePath() {
      // The picker starts from whatever text the path field holds at that moment, edited or not.
      new PickerScreen(pathField.getText(), display, this, this, true);
    }

    /**
     * Replaces the save-path text; onOk later copies whatever the field holds into fileInfo.
     */
    public final void setPath(String path) {
      pathField.setText(path);
    }

    public final void onOk() {
      // copy changes back to info bean
      fileInfo.fileName = nameField.getText().trim();
      fileInfo.savePath = pathField.getText();

      // The fields are copied first so that accept sees the user's edits; the name is trimmed but
      // the path is kept exactly as typed.
      fileInfo.accept();

      goBack();
    }

    // clean-up and exit on back
    public final void onBack() {
      fileInfo.cancel();
      goBack();
    }
  }
