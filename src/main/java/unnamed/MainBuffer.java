/*
 * Holds the client's main frame as an int pixel array wrapped in a BufferedImage, and copies that
 * image onto an AWT component. The constructor allocates the pixels, an optional depth buffer, and
 * a colour model that differs between GPU and software rendering. The drawing methods pass the
 * image to Graphics.drawImage and fall back to a repaint request when drawing fails. setPixel
 * instead hands the buffer and a cached Graphics to the client callbacks. Several other methods
 * only replace the target component.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

import net.runelite.api.MainBufferProvider;

public final class MainBuffer extends PixelBuffer implements MainBufferProvider {
    Component component;

    final void attachComponent(Component component) {
        this.component = component;
    }

    public Graphics graphics;
    Image image;

    @Override
    public Image getImage() {
        return image;
    }
    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public final void setOffset(int x, int y) {
        // Draws the image at x, y on the component's current Graphics; setClip does the same.
        this.paintBuffer(this.component.getGraphics(), x, y, (byte) 78);
    }

    @Override
    public final void setPixel(int x, int y, byte flag) {
        // The Graphics is fetched once and then cached, and attaching another component later does
        // not refresh it; getComponent must return a Canvas here.
        if (this.graphics == null) {
            this.graphics = ((Canvas) this.getComponent()).getGraphics();
        }

        ClientHolder.activeClient.getCallbacks().draw(this, graphics, x, y);
    }

    public static void drawBuffer(MainBuffer buffer, Graphics g, int x, int y) {
        try {
            g.drawImage(buffer.image, x, y, buffer.component);
        } catch (Exception e) {
            // Any exception during drawing, not only runtime ones, becomes a repaint request on
            // the component instead of propagating.
            buffer.component.repaint();
        }

    }

    MainBuffer(int width, int height, Component component, boolean withDepthBuffer) {
        this.width = width * 568274509;
        this.height = height * -1887348743;
        // The array has one element beyond width × height, and the depth buffer uses the same
        // length but is allocated only when requested and GPU mode is off.
        this.pixels = new int[width * height + 1];
        boolean gpu = ClientHolder.activeClient.isGpu();
        if (withDepthBuffer && !gpu) {
            this.zBuffer = new float[width * height + 1];
        }

        DirectColorModel model;
        if (gpu) {
            // GPU mode uses an sRGB model with an alpha mask, premultiplied alpha and transfer
            // type 3 (DataBuffer.TYPE_INT); software mode uses plain red, green and blue masks
            // without alpha.
            model = new DirectColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), 32, 16711680, 65280, 255, -16777216, true, 3);
        } else {
            model = new DirectColorModel(32, 16711680, 65280, 255);
        }

        // The raster wraps the pixels array itself, so writes to pixels show up in image without a
        // copy.
        DataBufferInt dataBuffer = new DataBufferInt(this.pixels, this.pixels.length);
        WritableRaster raster = Raster.createWritableRaster(model.createCompatibleSampleModel(this.width * 999144069, this.height * -2037663159), dataBuffer, (Point)null);
        this.image = new BufferedImage(model, raster, false, new Hashtable());
        this.component = component;
        this.redraw();
    }
    public static void setNodeData(GroundItem componentNode, Vector3f position) {
        if (componentNode == null) {
            componentNode.reset();
        }
        componentNode.normal = position;
    }

    public static Canvas getOrCreateScript(ScriptRegistry registry, int scriptId) {
        // Creates the script entry on the first request, then casts whatever the map holds to
        // Canvas.
        if (!registry.scripts.containsKey(scriptId)) {
            registry.create(scriptId, (byte) 0);
        }

        return (Canvas) registry.scripts.get(scriptId);
    }
    public Component getComponent() {
        return this.component;
    }

    public static void attachComponentTo(MainBuffer buffer, Component component, int flag) {
        if (buffer == null) {
            buffer.attachComponentChecked(component, flag);
        }

        try {
            buffer.component = component;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sg.aq(" + ')');
        }

    }

    final void attachCanvas(Component component) {
        this.component = component;
    }

    final void paintImage(Graphics g, int x, int y) {
        try {
            g.drawImage(this.image, x, y, this.component);
        } catch (Exception e) {
            this.component.repaint();
        }

    }

    @Override
    public final void setClip(int x, int y) {
        this.paintBuffer(this.component.getGraphics(), x, y, (byte) -11);
    }

    final void paintBuffer(Graphics g, int x, int y, byte flag) {
        try {
            try {
                g.drawImage(this.image, x, y, this.component);
            } catch (Exception e) {
                this.component.repaint();
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sg.ae(" + ')');
        }
    }

    final void bindComponent(Component component) {
        this.component = component;
    }

    final void attachComponentChecked(Component component, int flag) {
        try {
            this.component = component;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "sg.aq(" + ')');
        }

    }
}
