/*
 * Converts div-layout entities between JSON objects and typed DivEntity values by dispatching on a
 * type string. deserialize and serialize are the Parser entry points; each casts its input and
 * calls parseEntity or writeEntity. Both directions take the parser for each kind from the shared
 * ComponentRegistry, so one object reads and writes each kind. Parsing can be redirected through a
 * named template from the ParsingContext, whose own type and inner template replace the JSON type
 * and the null template.
 */
package uz.myid.android.sdk;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Parser;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

import unnamed.Unreachable;

public final class DivEntityParser implements Parser {
    /**
     * Source of every per-kind component parser. Each one is fetched through getValue() at the
     * moment it is used, not stored in this class.
     */
    public final ComponentRegistry components;

    public DivEntityParser(ComponentRegistry components) {
        this.components = components;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        return parseEntity(context, (JSONObject) data);
    }

    @Override
    public Object serialize(ParsingContext context, Object value) {
        return writeEntity(context, (DivEntity) value);
    }

    /**
     * Works out the effective type and optional template, then wraps the component parser's result
     * in the matching DivEntity subtype.
     */
    public DivEntity parseEntity(ParsingContext parsingContext, JSONObject jsonObject) {
        String strReadString = JsonPropertyParser.readString(parsingContext, jsonObject, "type");
        // The raw "type" value is first used as a template name. If the context's templates hold a
        // DivEntity under that key with a non-null type, that type replaces it. Example:
        // {"type":"promo_card"}, with a template "promo_card" whose type is "container", is read
        // by the container parser and given that template's inner template.
        EntityTemplate template = parsingContext.getTemplates().get(strReadString);
        boolean isEntityTemplate = template instanceof DivEntity;
        // Stays null, so without a matching template each component parser receives a null
        // template and reads everything from jsonObject.
        Object noTemplate = null;
        DivEntity entityTemplate;
        if (isEntityTemplate) {
            entityTemplate = (DivEntity) template;
        } else {
            entityTemplate = null;
        }
        if (entityTemplate != null) {
            String templateType = entityTemplate.getType();
            if (templateType != null) {
                strReadString = templateType;
            }
        }
        // Each case ties one type string to its registry entry, its template class and its
        // DivEntity subtype. The template's inner object is cast to that kind's template class, so
        // an inner object of another kind fails the cast. A new kind needs a case here and a
        // branch in writeEntity.
        switch (strReadString) {
            case "custom":
                return new DivEntity.CustomEntity(((CustomComponent.Parser) this.components.customComponent().getValue()).parse(parsingContext, (CustomTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "select":
                return new DivEntity.SelectEntity(((SelectComponent.Parser) this.components.selectComponent().getValue()).parse(parsingContext, (SelectTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "slider":
                return new DivEntity.SliderEntity(((SliderComponent.Parser) this.components.sliderComponent().getValue()).parse(parsingContext, (SliderTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "switch":
                return new DivEntity.SwitchEntity(((SwitchComponent.Parser) this.components.switchComponent().getValue()).parse(parsingContext, (SwitchTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "indicator":
                return new DivEntity.IndicatorEntity(((IndicatorComponent.Parser) this.components.indicatorComponent().getValue()).parse(parsingContext, (IndicatorTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "container":
                return new DivEntity.ContainerEntity(((ContainerComponent.Parser) this.components.containerComponent().getValue()).parse(parsingContext, (ContainerTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "gallery":
                return new DivEntity.GalleryEntity(((GalleryComponent.Parser) this.components.galleryComponent().getValue()).parse(parsingContext, (GalleryTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "gif":
                return new DivEntity.GifEntity(((GifComponent.Parser) this.components.gifComponent().getValue()).parse(parsingContext, (GifTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "grid":
                return new DivEntity.GridEntity(((GridComponent.Parser) this.components.gridComponent().getValue()).parse(parsingContext, (GridTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "tabs":
                return new DivEntity.TabsEntity(((TabsComponent.Parser) this.components.tabsComponent().getValue()).parse(parsingContext, (TabsTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "text":
                return new DivEntity.TextEntity(((TextComponent.Parser) this.components.textComponent().getValue()).parse(parsingContext, (TextTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "image":
                return new DivEntity.ImageEntity(((ImageComponent.Parser) this.components.imageComponent().getValue()).parse(parsingContext, (ImageTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "input":
                return new DivEntity.InputEntity(((InputComponent.Parser) this.components.inputComponent().getValue()).parse(parsingContext, (InputTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "pager":
                return new DivEntity.PagerEntity(((PagerComponent.Parser) this.components.pagerComponent().getValue()).parse(parsingContext, (PagerTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "state":
                return new DivEntity.StateEntity(((StateComponent.Parser) this.components.stateComponent().getValue()).parse(parsingContext, (StateTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "video":
                return new DivEntity.VideoEntity(((VideoComponent.Parser) this.components.videoComponent().getValue()).parse(parsingContext, (VideoTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            case "separator":
                return new DivEntity.SeparatorEntity(((SeparatorComponent.Parser) this.components.separatorComponent().getValue()).parse(parsingContext, (SeparatorTemplate) (entityTemplate != null ? entityTemplate.getTemplate() : noTemplate), jsonObject));
            default:
                break;
        }
        // Reached for any type string that has no case. The error reports the "type" key with the
        // resolved value, which may come from a template rather than the raw JSON.
        throw ParsingExceptionKt.typeMismatch(jsonObject, "type", strReadString);
    }

    /**
     * Inverse of parseEntity. It tests the subtype with instanceof and hands the wrapped value to
     * the same registry parser that reads that kind, returning the JSONObject that parser builds.
     */
    public JSONObject writeEntity(ParsingContext parsingContext, DivEntity divEntity) {
        if (divEntity instanceof DivEntity.ImageEntity) {
            return ((ImageComponent.Parser) this.components.imageComponent().getValue()).serialize(parsingContext, ((DivEntity.ImageEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.GifEntity) {
            return ((GifComponent.Parser) this.components.gifComponent().getValue()).serialize(parsingContext, ((DivEntity.GifEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.TextEntity) {
            return ((TextComponent.Parser) this.components.textComponent().getValue()).serialize(parsingContext, ((DivEntity.TextEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.SeparatorEntity) {
            return ((SeparatorComponent.Parser) this.components.separatorComponent().getValue()).serialize(parsingContext, ((DivEntity.SeparatorEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.ContainerEntity) {
            return ((ContainerComponent.Parser) this.components.containerComponent().getValue()).serialize(parsingContext, ((DivEntity.ContainerEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.GridEntity) {
            return ((GridComponent.Parser) this.components.gridComponent().getValue()).serialize(parsingContext, ((DivEntity.GridEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.GalleryEntity) {
            return ((GalleryComponent.Parser) this.components.galleryComponent().getValue()).serialize(parsingContext, ((DivEntity.GalleryEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.PagerEntity) {
            return ((PagerComponent.Parser) this.components.pagerComponent().getValue()).serialize(parsingContext, ((DivEntity.PagerEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.TabsEntity) {
            return ((TabsComponent.Parser) this.components.tabsComponent().getValue()).serialize(parsingContext, ((DivEntity.TabsEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.StateEntity) {
            return ((StateComponent.Parser) this.components.stateComponent().getValue()).serialize(parsingContext, ((DivEntity.StateEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.CustomEntity) {
            return ((CustomComponent.Parser) this.components.customComponent().getValue()).serialize(parsingContext, ((DivEntity.CustomEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.IndicatorEntity) {
            return ((IndicatorComponent.Parser) this.components.indicatorComponent().getValue()).serialize(parsingContext, ((DivEntity.IndicatorEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.SliderEntity) {
            return ((SliderComponent.Parser) this.components.sliderComponent().getValue()).serialize(parsingContext, ((DivEntity.SliderEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.SwitchEntity) {
            return ((SwitchComponent.Parser) this.components.switchComponent().getValue()).serialize(parsingContext, ((DivEntity.SwitchEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.InputEntity) {
            return ((InputComponent.Parser) this.components.inputComponent().getValue()).serialize(parsingContext, ((DivEntity.InputEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.SelectEntity) {
            return ((SelectComponent.Parser) this.components.selectComponent().getValue()).serialize(parsingContext, ((DivEntity.SelectEntity) divEntity).getValue());
        }
        if (divEntity instanceof DivEntity.VideoEntity) {
            return ((VideoComponent.Parser) this.components.videoComponent().getValue()).serialize(parsingContext, ((DivEntity.VideoEntity) divEntity).getValue());
        }
        // A DivEntity subtype with no branch above reaches Unreachable.throwUnsupported().
        Unreachable.throwUnsupported();
        return null;
    }
}
