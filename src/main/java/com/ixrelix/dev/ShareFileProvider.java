/*
 * Extends FileProvider unchanged; all behavior comes from FileProvider itself.
 */
package com.ixrelix.dev;

import androidx.core.content.FileProvider;

public class ShareFileProvider extends FileProvider {
}
