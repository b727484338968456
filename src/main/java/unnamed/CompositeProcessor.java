/*
 * Fans each process call out to a fixed set of delegates: the HttpRequest2 overload runs the text
 * processors and the HeaderSection overload runs the visual processors, each in array order. Both
 * arrays are copied when the object is built, so later changes to the caller's arrays don't reach
 * this object.
 */
package unnamed;

public final class CompositeProcessor implements Processor {
    public final TextProcessor[] firstProcessors;
    public final VisualProcessor[] secondProcessors;

    public CompositeProcessor(TextProcessor[] textProcessors, VisualProcessor[] visualProcessors) {
        TextProcessor[] textCopy = new TextProcessor[textProcessors.length];
        this.firstProcessors = textCopy;
        int length = textProcessors.length;
        System.arraycopy(textProcessors, 0, textCopy, 0, length);
        VisualProcessor[] visualCopy = new VisualProcessor[visualProcessors.length];
        this.secondProcessors = visualCopy;
        System.arraycopy(visualProcessors, 0, visualCopy, 0, visualProcessors.length);
    }

    @Override
    public final void process(HttpRequest2 threadEntry, HttpContext item) throws ProcessingException {
        // A ProcessingException from one delegate ends the loop, so the text processors after it
        // don't run.
        for (TextProcessor textProcessor : this.firstProcessors) {
            textProcessor.process(threadEntry, item);
        }
    }

    @Override
    public final void process(HeaderSection project, HttpContext elements) {
        for (VisualProcessor visualProcessor : this.secondProcessors) {
            visualProcessor.process(project, elements);
        }
    }
}
