package unnamed;

public final class SceneRenderer extends BaseRenderer<ClipperGame, GameLayout> {



    private void drawSprite(GlCanvas c, Sprite s, float t) {
        SpriteRenderer r = SpriteRenderer.factory.create(s);
        // The scale is the skin scale times t. For example, 2 × 0.5 = 1.
        r.scale = game.getLayout().resources.scale * t;
        r.draw(c);

    }

    @Override
    public final void onDraw(GlCanvas c) {
        float t = game.controller.progress;
        drawSprite(c, ((GameLayout) game.getLayout()).blade.fixedBlade, 1);
        // The moving sprite is drawn last so it lies above the fixed one, scaled by controller
        // progress.
        drawSprite(c, ((GameLayout) game.getLayout()).blade.movingBlade, t);
    }
}
