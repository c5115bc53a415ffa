package com.pelmeno.lideo;

/**
 * One SubRip cue as Util.parse reads it: start and end in milliseconds from the start of the
 * video, and the text with its lines joined by "<br>", ready for Html.fromHtml.
 */
public class DecodeSTR {

    private final int tiempo_principio;
    private final int tiempo_final;
    private final String subtitulo;

    public DecodeSTR(int tiempo_principio, int tiempo_final, String subtitulo) {
        this.tiempo_principio = tiempo_principio;
        this.tiempo_final = tiempo_final;
        this.subtitulo = subtitulo;
    }

    /**
     * Start of the cue, in milliseconds.
     */
    public int getTiempo_Principio() {
        return tiempo_principio;
    }

    /**
     * End of the cue, in milliseconds; the cue still shows at exactly this time.
     */
    public int getTiempo_Final() {
        return tiempo_final;
    }

    /**
     * Cue text as HTML; several lines are joined with "<br>".
     */
    public String getSubtitulo() {
        return subtitulo;
    }
}
