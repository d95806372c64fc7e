/*
 * An IOException subtype the application throws, with or without a message.
 */
package unnamed;

import java.io.IOException;

    public final class AppIoException extends IOException 
    {
        public AppIoException() {
        }

        public AppIoException(String ioError) {
            super(ioError);
        }
    }
