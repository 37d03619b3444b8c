package app.mobile.client.resources.core.common.io

import java.io.ByteArrayOutputStream

/** Bytes written in memory, such as an encoded image waiting to be uploaded. */
class BytesOutputStream : ByteArrayOutputStream()
