/*
 * Lists usage statistics as read-only text blocks and lets the user copy one to the clipboard or
 * reset the counters. The constructor reads counters from Settings, the sync service's mailbox and
 * GlobalFlags, adds the receive and send summaries only while that mailbox reports a connection,
 * then builds the menu. commandAction handles copy, append-copy and reset itself and passes every
 * other command, the two copy commands included, on to BaseForm.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

    public final class PluginStatsForm extends BaseForm {
       public Settings settings;
       public Command resetCommand;

       public Clipboard clipboard;
       public Command copyCommand;
       public Command appendCopyCommand;

       /**
        * Used as a temporary while the list is built; after the constructor it refers to the
        * last-sync block, not to whichever block the user has selected.
        */
       public TextBlock selectedItem;

       public PluginStatsForm(Display screen, Displayable initialScreen) {
           super(screen, initialScreen, Strings.statsTitle);

           // initialize
           settings = Settings.getInstance();
           resetCommand = new Command(Strings.reset, Command.SCREEN, 2);

           clipboard = Clipboard.getInstance();
           copyCommand = new Command(Strings.copy, Command.SCREEN, 1);
           appendCopyCommand = new Command(new StringBuffer().append("+ ").append(Strings.copy).toString(), Command.SCREEN, 2);

           this.display = screen;

           // gather data

           selectedItem = new TextBlock(Strings.feedCount, TextWrapper.format(settings.getFeedCount()), width);
           selectedItem.selected = true;
           items.addElement(selectedItem);

           selectedItem = new TextBlock(Strings.bytesSent, TextWrapper.format(settings.bytesSent), width);
           selectedItem.selected = true;
           items.addElement(selectedItem);

           selectedItem = new TextBlock(Strings.bytesReceived, TextWrapper.format(Settings.getBytesReceived()), width);
           selectedItem.selected = true;
           items.addElement(selectedItem);
           
           // Each summary is added only when isConnected returns true at that check; the summaries
           // come from the mailbox's stats object.
           if (SyncService.getInstance().mailbox.isConnected()) {
             selectedItem = new TextBlock(Strings.receiveStats, SyncService.getInstance().mailbox.stats.getReceiveSummary(), width);
             selectedItem.selected = true;
             items.addElement(selectedItem);
           }

           if (SyncService.getInstance().mailbox.isConnected()) {
             selectedItem = new TextBlock(Strings.sendStats, SyncService.getInstance().mailbox.stats.getSendSummary(), width);
             selectedItem.selected = true;
             items.addElement(selectedItem);
           }
           
           selectedItem = new TextBlock(Strings.syncCount, Integer.toString(settings.syncCount), width);
           selectedItem.selected = true;
           items.addElement(selectedItem);

           selectedItem = new TextBlock(Strings.lastSync, GlobalFlags.lastSyncResult, width);
           selectedItem.selected = true;
           items.addElement(selectedItem);

           addMenuCommands();

           // conclude
           show(screen);
           this.previousScreen = initialScreen;
       }

       private void addMenuCommands() {
           // Both copy commands depend on the copyEnabled config flag; reset and back are added in
           // every case.
           if (Config.getInstance().copyEnabled) {
               addCommand(copyCommand);

               // appending only makes sense when the clipboard already holds text
               if (!Clipboard.isEmpty()) {
                   addCommand(appendCopyCommand);
               }
           }
           addCommand(resetCommand);
           addCommand(backCommand);
       }

       public final void commandAction(Command command, Displayable screen) {
           String buffer;

           // copy item
           if (command == copyCommand) {
               // A null text becomes an empty string; any exception, such as a selected item that
               // is not a TextBlock, is caught and ignored.
               try {
                   if ((buffer = ((TextBlock)getSelectedItem()).toString()) == null) {
                       buffer = "";
                   }
                   clipboard.setText(buffer);
               } catch (Exception e) {
               }
           }

           // copy, appending
           if (command == appendCopyCommand) {
               try {
                   if ((buffer = ((TextBlock)getSelectedItem()).toString()) == null) {
                       buffer = "";
                   }

                   // Existing clipboard text comes first, then a blank line, then the selected
                   // block: clipboard "A" and block "B" give "A\n\nB".
                   buffer = new StringBuffer().append(Clipboard.getText()).append("\n\n").append(buffer).toString();

                   clipboard.setText(buffer);
               } catch (Exception e) {
               }
           }

           // reset
           if (command == resetCommand) {
               // Clears the stored counters through Settings.reset(true) and leaves the form;
               // reset is the one command not passed to BaseForm.
               settings.reset(true);
               onBack();
           }
           else {
               // Copy and append-copy also reach this branch, so BaseForm receives them after the
               // clipboard has been written.
               super.commandAction(command, screen);
           }
       }
   }
