/*
 * Exception carrying an IgawSSP error message, raised when banner loading fails.
 */
package com.zenvitec.adnadloader.igaworks

class IgaworksException(message: String?, cause: Throwable? = null): Exception(message, cause)
